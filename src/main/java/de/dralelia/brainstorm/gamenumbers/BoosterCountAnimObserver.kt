/*
 * Animates the coins view toward the current stored coin total when an event carrying an earlier
 * coin value arrives.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.Event
import de.dralelia.brainstorm.helpers.PrefsHelper

internal class BoosterCountAnimObserver(
    private val activity: Main2048Activity
) : (Event<Int>) -> Unit {
    override fun invoke(event: Event<Int>) {
        event.consume()?.let { startValue ->
            val endValue = PrefsHelper.getQuickBrainBigBox()
            // For example, a start value of 40 with 55 stored coins passes 15 as the second
            // argument.
            val duration = endValue - startValue
            AnimationHelper.animateCounter(
                activity.baseBinding.coinsView,
                duration,
                PrefsHelper.getQuickBrainBigBox()
            )
        }
    }
}
