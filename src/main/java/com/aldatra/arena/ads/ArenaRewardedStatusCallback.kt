package com.aldatra.arena.ads

import com.unity3d.mediation.rewarded.LevelPlayReward

/**
 * Arena screens that offer a rewarded video; the host activity forwards its rewarded manager's
 * events here.
 */
interface ArenaRewardedStatusCallback {
    fun onRewardedVideoAvailabilityChanged(available: Boolean)
    fun onRewardedVideoAdRewarded(reward: LevelPlayReward)
}
