/*
 * Ties a rewarded video manager to a screen: the manager's status callbacks go to the collector
 * while the screen lives, and the manager is released when the screen is destroyed.
 */
package com.aldatra.ads.rewarded.ironsource

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.aldatra.ads.rewarded.RewardedStatusCallback
import com.unity3d.mediation.rewarded.LevelPlayReward

internal fun LifecycleOwner.collectRewardedAds(
    manager: IronSourceRewardedVideoManager,
    collector: RewardedAdCollector,
) {
    manager.statusCallback = object : RewardedStatusCallback {
        override fun onAdOpened() = collector.onAdOpened()
        override fun onAdDisplayFailed() = collector.onAdShowFailed()
        override fun onRewardedAdLoaded() = Unit
        override fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean) =
            collector.onAvailabilityChanged(isAvailable)
        override fun onRewarded(reward: LevelPlayReward) = collector.onAdRewarded(reward)
    }
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            manager.release()
        }
    })
}
