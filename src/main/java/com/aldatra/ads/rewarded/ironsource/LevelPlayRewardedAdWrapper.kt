/*
 * Keeps one process-wide wrapper whose LevelPlayRewardedAd is built on first access. The first
 * getInstance call fixes the ad unit id; later calls return that wrapper whatever id they pass.
 */
package com.aldatra.ads.rewarded.ironsource

import com.unity3d.mediation.rewarded.LevelPlayRewardedAd

/**
 * Wrapper для рекламы с вознаграждением LevelPlay.
 */
class LevelPlayRewardedAdWrapper(
    adUnitId: String
) {
    val ad: Lazy<LevelPlayRewardedAd> = lazy {
        LevelPlayRewardedAd(adUnitId)
    }

    companion object {
        @Volatile
        private var instance: LevelPlayRewardedAdWrapper? = null

        fun getInstance(adUnitId: String): LevelPlayRewardedAdWrapper =
            instance ?: synchronized(this) {
                instance ?: LevelPlayRewardedAdWrapper(adUnitId).also { instance = it }
            }
    }
}
