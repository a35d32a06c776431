/*
 * When a reward event carries a count, animates the big-box text from the value before the reward
 * to the stored value.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.Event
import de.dralelia.brainstorm.helpers.PrefsHelper

/**
 * Observer for reward animation events
 */
internal class RewardAnimationObserver(
    private val activity: Main2048Activity
) : (Event<Int>) -> Unit {

    override fun invoke(event: Event<Int>) {
        event.consume()?.let { rewardCount ->
            val currentBigBoxValue = PrefsHelper.getQuickBrainBigBox()
            // The start value is the stored value minus the reward. For example, stored 120 with
            // reward 20 animates from 100 to 120.
            val previousBigBoxValue = currentBigBoxValue - rewardCount
            AnimationHelper.animateNumberText(
                activity.baseBinding.bigBoxText,
                previousBigBoxValue,
                currentBigBoxValue
            )
        }
    }
}
