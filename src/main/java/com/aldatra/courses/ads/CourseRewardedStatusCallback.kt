package com.aldatra.courses.ads

import com.unity3d.mediation.rewarded.LevelPlayReward

/**
 * Receives the reward of a course rewarded video.
 */
interface CourseRewardedStatusCallback {
    fun onRewardedVideoAdRewarded(reward: LevelPlayReward)
}
