/*
 * The settings Math Sprint reads from the app that hosts it for its interstitial and rewarded ads.
 */
package com.aldatra.mathsprint

interface MathSprintAdsDelegate {
    val isInterstitialEnabled: Boolean
    val isSoundEnabled: Boolean
    val interstitialIntervalSeconds: Int
    val rewardedLimit: Int
    val rewardedPlacementName: String

    /**
     * Marks the receiver of rewarded-ad results; the rewards themselves travel through
     * MathSprintRewards.rewardChannel.
     */
    interface RewardedCallback : MathSprintRewardsCallback
}
