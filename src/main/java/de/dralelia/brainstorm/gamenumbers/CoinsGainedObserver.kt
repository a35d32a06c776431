/*
 * Animates the on-screen coin counter when an event reports coins gained, once per event.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.Event
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.player.QuickBrainPlayer

class CoinsGainedObserver(private val activity: Main2048ActivityCoins) : (Event<Int>) -> Unit {
    override fun invoke(event: Event<Int>) {
        val result = event.consume()
        if (result != null) {
            with(QuickBrainPlayer.getInstance()) {
                // The stored balance already includes the gain, so subtracting it gives the start
                // value; e.g. a balance of 150 and a gain of 30 animate from 120 to 150.
                val from = PrefsHelper.getQuickBrainBigBox() - result
                val to = PrefsHelper.getQuickBrainBigBox()

                AnimationHelper.animateCounter(
                    activity.baseBinding.coinsCounter,
                    from,
                    to
                )
            }
        }
    }
}
