/*
 * Gathers the callbacks for rewarded ad events, each defaulting to a no-op so implementers
 * override only the events they need.
 */
package com.aldatra.ads.rewarded.ironsource

import com.unity3d.mediation.rewarded.LevelPlayReward

internal interface RewardedAdCollector {
    fun onAvailabilityChanged(available: Boolean) = Unit

    fun onAdRewarded(reward: LevelPlayReward) = Unit

    fun onAdClosed() = Unit

    fun onAdOpened() = Unit

    fun onAdShowFailed() = Unit
}
