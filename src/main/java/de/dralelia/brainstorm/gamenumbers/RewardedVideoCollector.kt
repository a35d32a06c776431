/*
 * Turns rewarded-ad callbacks into view-model updates. Availability changes go to adReadyState,
 * and each reward is matched by name against placement strings read from the application
 * resources. The undo/continue placement uses pendingReward. The second-booster placement pays out
 * pendingCoins first and otherwise adds boosterReward. The single-booster placement adds only Back
 * boosters. Results leave through view-model events, so the activity must set pendingReward,
 * pendingCoins or boosterReward before the ad is shown.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.ads.rewarded.ironsource.RewardedAdCollector
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.utils.Event
import com.dralelia.numbergame.data.BoosterRepository
import com.unity3d.mediation.rewarded.LevelPlayReward
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.gamenumbers.data.BoosterRewardInfo
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import unnamed.EventUtils

/**
 * Holds the activity only to reach its viewModel, and each callback reads and writes view-model
 * state directly.
 */
class RewardedVideoCollector(val activity: Main2048Activity) : RewardedAdCollector {

    override fun onAvailabilityChanged(available: Boolean) {
        activity.viewModel.adReadyState.j(available)
    }

    /**
     * A reward name that matches none of the three placement strings falls through the when and
     * changes nothing.
     */
    override fun onAdRewarded(reward: LevelPlayReward) {
        val viewModel = activity.viewModel
        val coinsEvent = viewModel.coinsEvent

        when(reward.name) {
            viewModel.getApplication<DraleLiaApplication>().getString(R.string.ads_unit_reward_watch_video_to_undo),
            viewModel.getApplication<DraleLiaApplication>().getString(R.string.ads_unit_reward_watch_video_to_continue) -> {
                // rewarded for MOVE BACK or CONTINUE
                viewModel.pendingReward?.let {
                    // Any non-null pendingReward is cleared after handling, even one that is
                    // neither MOVE_BACK nor CONTINUE; a null pendingReward skips the branch.
                    if (it == RewardVideoType.MOVE_BACK) {
                        EventUtils.emitEvent(Unit, viewModel.moveBackEvent)
                    } else if (it == RewardVideoType.CONTINUE) {
                        // rewardGranted is set before resultEvent fires, so listeners of that
                        // event already see the grant.
                        viewModel.rewardGranted = true
                        EventUtils.emitEvent(Unit, viewModel.resultEvent)
                    }
                    viewModel.pendingReward = null
                }
            }
            viewModel.getApplication<DraleLiaApplication>().getString(R.string.ads_unit_reward_sponsored_second_booster) -> {
                // pending coins take precedence over a booster reward
                val pendingCoins = viewModel.pendingCoins
                if (pendingCoins > 0) {
                    QuickBrainPlayer.addGold(pendingCoins)
                    // pendingCoins is read again before it is zeroed: with 50 pending, the player
                    // gets 50 coins, the event carries 50, and pendingCoins then becomes 0.
                    viewModel.rewardedCoinsEvent.j(Event(viewModel.pendingCoins))
                    viewModel.pendingCoins = 0
                    return
                }

                // Adds the reward count to the stored total, so 2 stored Clean boosters and a
                // reward of 1 are saved and emitted as 3.
                viewModel.boosterReward?.let {
                    when (it.type) {
                        BoosterViewType.Clean -> {
                            val cleanCount = BoosterRepository.getBooster(BoosterViewType.Clean) + it.count
                            BoosterRepository.setBooster(cleanCount, BoosterViewType.Clean)
                            coinsEvent.j(Event(BoosterRewardInfo(cleanCount, BoosterViewType.Clean)))
                            return
                        }
                        BoosterViewType.Back -> {
                            val backCount = BoosterRepository.getBooster(BoosterViewType.Back) + it.count
                            BoosterRepository.setBooster(backCount, BoosterViewType.Back)
                            coinsEvent.j(Event(BoosterRewardInfo(backCount, BoosterViewType.Back)))
                            return
                        }
                    }
                }
            }
            viewModel.getApplication<DraleLiaApplication>().getString(R.string.ads_unit_reward_sponsored_booster) -> {
                // Only Back rewards are granted here; a Clean reward or a null boosterReward
                // changes nothing.
                viewModel.boosterReward?.let {
                    when (it.type) {
                        BoosterViewType.Back -> {
                            val backCount = BoosterRepository.getBooster(BoosterViewType.Back) + it.count
                            BoosterRepository.setBooster(backCount, BoosterViewType.Back)
                            coinsEvent.j(Event(BoosterRewardInfo(backCount, BoosterViewType.Back)))
                            return
                        }
                        else -> {}
                    }
                }
            }
        }

    }
}
