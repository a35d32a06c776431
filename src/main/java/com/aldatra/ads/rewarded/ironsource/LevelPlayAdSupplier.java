/*
 * Supplies a new LevelPlay ad for one ad unit each time it is invoked as a Kotlin no-argument
 * function, picking the ad kind from type.
 */
package com.aldatra.ads.rewarded.ironsource;

import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;

import kotlin.jvm.functions.Function0;

public final class LevelPlayAdSupplier implements Function0 {
    public final int type;
    public final String adUnitId;

    public LevelPlayAdSupplier(String adUnitId, int type) {
        this.type = type;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return new LevelPlayRewardedAd(adUnitId);
            // Any type other than 0, such as 1 or -1, builds an interstitial.
            default:
                return new LevelPlayInterstitialAd(adUnitId);
        }
    }
}
