// Stand-in for the LevelPlay (IronSource) mediation SDK: a rewarded ad that never fills; loads and shows fail on the main thread.
package com.unity3d.mediation.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public final class LevelPlayRewardedAd {

    private static final String NO_FILL = "No fill";
    private static final String NOT_READY = "No ad loaded to show";

    @NonNull
    private final String adUnitId;
    @Nullable
    private volatile LevelPlayRewardedAdListener listener;

    public LevelPlayRewardedAd(@NonNull String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(@Nullable LevelPlayRewardedAdListener listener) {
        this.listener = listener;
    }

    /** No ad network answers here, so every load ends in onAdLoadFailed. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            LevelPlayRewardedAdListener current = listener;
            if (current != null) {
                current.onAdLoadFailed(new LevelPlayAdError(adUnitId, NO_FILL));
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /** No ad is ever loaded, so every show ends in onAdDisplayFailed. */
    public void showAd(@NonNull Activity activity, @Nullable String placementName) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LevelPlayRewardedAdListener current = listener;
            if (current != null) {
                current.onAdDisplayFailed(new LevelPlayAdError(adUnitId, NOT_READY),
                        new LevelPlayAdInfo(adUnitId, placementName));
            }
        });
    }
}
