/*
 * Handles one-shot booster reward events: it writes the reward count into the activity's back or
 * clean booster counter, then refreshes the booster views.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.utils.Event
import de.dralelia.brainstorm.gamenumbers.data.BoosterRewardInfo
import de.dralelia.brainstorm.gamenumbers.ui.reward.BaseDialogTileAchievedReward2048

/**
 * Observer for booster reward events
 */
internal class BoosterRewardObserver(
    private val activity: Main2048Activity
) : (Event<BoosterRewardInfo>) -> Unit {

    override fun invoke(event: Event<BoosterRewardInfo>) {
        // If consume() returns null, the event is ignored and no view is refreshed.
        event.consume()?.let { info ->
            when (info.rewardType) {
                BaseDialogTileAchievedReward2048.RewardType.BACK -> {
                    // The count replaces the value the activity held; it is not added to it.
                    activity.backBoosterCount = info.rewardCount
                }
                BaseDialogTileAchievedReward2048.RewardType.CLEAN -> {
                    activity.cleanBoosterCount = info.rewardCount
                }
            }
            activity.updateBoosterViews()
        }
    }
}
