/*
 * Bridges the ad library's collector interface to a playing fragment by handing each availability
 * change and each granted reward straight to the matching fragment handler.
 */
package de.dralelia.brainstorm.abstracts.gameplay

import com.aldatra.ads.rewarded.ironsource.RewardedAdCollector
import com.unity3d.mediation.rewarded.LevelPlayReward

class RewardedAdCollectorAdapter(private val fragment: BasePlayingFragmentKotlin) : RewardedAdCollector {

    override fun onAvailabilityChanged(available: Boolean) {
        fragment.handleRewardedAvailability(available)
    }

    override fun onAdRewarded(reward: LevelPlayReward) {
        fragment.handleReward(reward)
    }
}
