// Stand-in for the LevelPlay (IronSource) mediation SDK: interstitial ad events.
package com.unity3d.mediation.interstitial;

import androidx.annotation.NonNull;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public interface LevelPlayInterstitialAdListener {
    void onAdLoaded(@NonNull LevelPlayAdInfo adInfo);

    void onAdLoadFailed(@NonNull LevelPlayAdError error);

    void onAdDisplayed(@NonNull LevelPlayAdInfo adInfo);

    void onAdDisplayFailed(@NonNull LevelPlayAdError error, @NonNull LevelPlayAdInfo adInfo);

    void onAdClicked(@NonNull LevelPlayAdInfo adInfo);

    void onAdInfoChanged(@NonNull LevelPlayAdInfo adInfo);

    void onAdClosed(@NonNull LevelPlayAdInfo adInfo);
}
