/*
 * Applies a booster reward event to the activity. The reward's count replaces the stored count of
 * the matching booster type, and the booster views are then redrawn.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.utils.Event
import de.dralelia.brainstorm.gamenumbers.data.BoosterRewardInfo

internal class RewardBoosterObserver(
    private val activity: Main2048Activity
) : (Event<BoosterRewardInfo>) -> Unit {
    override fun invoke(event: Event<BoosterRewardInfo>) {
        event.consume()?.let { boosterRewardInfo ->
            val count = boosterRewardInfo.count
            when (boosterRewardInfo.type) {
                BoosterViewType.Back -> activity.backBoosterCount = count
                BoosterViewType.Clean -> activity.cleanBoosterCount = count
            }
            // The refresh runs after the assignment so the views read the new count.
            activity.refreshBoosterViews()
        }
    }
}
