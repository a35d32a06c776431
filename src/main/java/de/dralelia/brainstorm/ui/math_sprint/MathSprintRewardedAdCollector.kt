/*
 * Turns rewarded-ad callbacks into MathSprintReward events sent on
 * MathSprintRewards.rewardChannel.
 */
package de.dralelia.brainstorm.ui.math_sprint

import com.aldatra.ads.rewarded.ironsource.RewardedAdCollector
import com.aldatra.mathsprint.MathSprintReward
import com.aldatra.mathsprint.MathSprintRewards
import com.aldatra.mathsprint.MathSprintRewardsCallback
import com.unity3d.mediation.rewarded.LevelPlayReward

import de.dralelia.brainstorm.R

/**
 * Rewarded ad collector for MathSprint.
 *
 * Sends [MathSprintReward] values to [MathSprintRewards].
 */
internal class MathSprintRewardedAdCollector(
    callback: MathSprintRewardsCallback?,
    private val ads: MathSprintAdsDelegateImpl,
) : RewardedAdCollector {

    /**
     * Availability changes are ignored.
     */
    override fun onAvailabilityChanged(available: Boolean) {}

    override fun onAdRewarded(reward: LevelPlayReward) {
        // A pending reward takes priority over the name; otherwise the hint light name gives
        // ADD_TIME and the hint one name gives ADD_LIFE, and any other name returns without
        // sending and leaves pendingReward as is.
        val rewardEvent = ads.pendingReward
            ?: when (reward.name) {
                ads.app.getString(R.string.rve_rewarded_reward_name_hint_ligth) -> MathSprintReward.ADD_TIME
                ads.app.getString(R.string.rve_rewarded_reward_name_hint_one) -> MathSprintReward.ADD_LIFE
                else -> return
            }
        // Cleared before sending so one pending reward is granted once.
        ads.pendingReward = null
        // trySend does not suspend, so the callback returns at once.
        MathSprintRewards.rewardChannel.trySend(rewardEvent)
    }
}
