/*
 * Base for gameplay fragments that take rewarded-ad results: subclasses react to a granted reward
 * or an availability change, and rewardedVideoManager must be assigned before first use.
 */
package de.dralelia.brainstorm.abstracts.gameplay

import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.unity3d.mediation.rewarded.LevelPlayReward
import de.dralelia.brainstorm.abstracts.DraleLiaFragment

// Rewarded-ad callbacks are forwarded here by RewardedAdCollectorAdapter.
abstract class BasePlayingFragmentKotlin : DraleLiaFragment() {

    lateinit var rewardedVideoManager: IronSourceRewardedVideoManager

    abstract fun handleReward(reward: LevelPlayReward?)
    abstract fun handleRewardedAvailability(available: Boolean)
}
