// Stand-in for the LevelPlay (IronSource) mediation SDK: banner heights in dp, the adaptive one from the screen width.
package com.unity3d.mediation;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

public final class LevelPlayAdSize {

    private static final int BANNER_HEIGHT_DP = 50;
    private static final int LEADERBOARD_HEIGHT_DP = 90;
    private static final int LEADERBOARD_MIN_WIDTH_DP = 728;

    public static final LevelPlayAdSize BANNER = new LevelPlayAdSize(BANNER_HEIGHT_DP);

    private final int height;

    private LevelPlayAdSize(int height) {
        this.height = height;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }

    /** A screen at least 728 dp wide gets the 90 dp leaderboard height, a narrower one the 50 dp banner height. */
    @NonNull
    public static LevelPlayAdSize createAdaptiveAdSize(@NonNull Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float widthDp = metrics.widthPixels / metrics.density;
        return new LevelPlayAdSize(widthDp >= LEADERBOARD_MIN_WIDTH_DP ? LEADERBOARD_HEIGHT_DP : BANNER_HEIGHT_DP);
    }
}
