// Stand-in for Google Mobile Ads (AdMob): banner size in dp; the adaptive one takes the given width and a standard banner height.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public final class AdSize {

    private static final int BANNER_HEIGHT_DP = 50;
    private static final int LEADERBOARD_HEIGHT_DP = 90;
    private static final int LEADERBOARD_MIN_WIDTH_DP = 728;

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A width of at least 728 dp gets the 90 dp leaderboard height, a narrower one the 50 dp banner height. */
    @NonNull
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(@NonNull Context context, int width) {
        return new AdSize(width, width >= LEADERBOARD_MIN_WIDTH_DP ? LEADERBOARD_HEIGHT_DP : BANNER_HEIGHT_DP);
    }

    public int getHeightInPixels(@NonNull Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    @NonNull
    @Override
    public String toString() {
        return width + "x" + height;
    }
}
