// Stand-in for the LevelPlay (IronSource) mediation SDK: banner ad events.
package com.unity3d.mediation.banner;

import androidx.annotation.NonNull;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public interface LevelPlayBannerAdViewListener {
    void onAdLoaded(@NonNull LevelPlayAdInfo adInfo);

    void onAdLoadFailed(@NonNull LevelPlayAdError error);

    void onAdDisplayed(@NonNull LevelPlayAdInfo adInfo);

    void onAdDisplayFailed(@NonNull LevelPlayAdInfo adInfo, @NonNull LevelPlayAdError error);

    void onAdClicked(@NonNull LevelPlayAdInfo adInfo);

    void onAdLeftApplication(@NonNull LevelPlayAdInfo adInfo);

    void onAdExpanded(@NonNull LevelPlayAdInfo adInfo);

    void onAdCollapsed(@NonNull LevelPlayAdInfo adInfo);
}
