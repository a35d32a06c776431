package de.dralelia.brainstorm.gamenumbers

import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.Event
import de.dralelia.brainstorm.helpers.PrefsHelper
import kotlin.Unit

/**
 * Animates the coins text toward the stored balance. With a balance of 500 and a reward of 50, it
 * passes 450 and 500 to the animation.
 */
class RewardCoinsObserver(private val activity: Main2048ActivityCoins) : (Event<Int>) -> Unit {
    override fun invoke(event: Event<Int>) {
        event.consume()?.let { value ->
            val newCoins = PrefsHelper.getQuickBrainBigBox() - value
            AnimationHelper.animateNumberText(
                activity.baseBinding.coinsText,
                newCoins,
                PrefsHelper.getQuickBrainBigBox()
            )
        }
    }
}
