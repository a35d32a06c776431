// Stand-in for the LevelPlay (IronSource) mediation SDK: rewarded ad events.
package com.unity3d.mediation.rewarded;

import androidx.annotation.NonNull;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public interface LevelPlayRewardedAdListener {
    void onAdLoaded(@NonNull LevelPlayAdInfo adInfo);

    void onAdLoadFailed(@NonNull LevelPlayAdError error);

    void onAdDisplayed(@NonNull LevelPlayAdInfo adInfo);

    void onAdDisplayFailed(@NonNull LevelPlayAdError error, @NonNull LevelPlayAdInfo adInfo);

    void onAdClicked(@NonNull LevelPlayAdInfo adInfo);

    void onAdRewarded(@NonNull LevelPlayReward reward, @NonNull LevelPlayAdInfo adInfo);

    void onAdClosed(@NonNull LevelPlayAdInfo adInfo);
}
