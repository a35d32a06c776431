/*
 * Callbacks a rewarded-ad consumer implements to hear about loading, display failures,
 * availability changes and earned rewards.
 */
package com.aldatra.ads.rewarded

import com.unity3d.mediation.rewarded.LevelPlayReward

interface RewardedStatusCallback {
    fun onAdOpened()
    fun onAdDisplayFailed()
    fun onRewardedAdLoaded()
    fun onRewardedVideoAvailabilityChanged(isAvailable: Boolean)
    fun onRewarded(reward: LevelPlayReward)
}
