/*
 * Holds one process-wide LevelPlay interstitial, created on first access. getInstance uses
 * double-checked locking on a volatile field, and ignores the unit id passed in any later call.
 */
package com.aldatra.ads.fullscreen.ironsource

import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd

internal class LevelPlayInterstitialAdWrapper private constructor(adUnitId: String) {

    companion object {
        @Volatile
        private var instance: LevelPlayInterstitialAdWrapper? = null

        fun getInstance(adUnitId: String): LevelPlayInterstitialAdWrapper {
            return instance ?: synchronized(this) {
                instance ?: LevelPlayInterstitialAdWrapper(adUnitId).also { instance = it }
            }
        }
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first accesses build only one ad.
     */
    val lazyAd = lazy {
        LevelPlayInterstitialAd(adUnitId)
    }
}
