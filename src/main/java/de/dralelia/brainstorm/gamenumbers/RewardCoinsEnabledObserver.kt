package de.dralelia.brainstorm.gamenumbers

import com.aldatra.utils.Event
import kotlin.Unit

/**
 * Consumes each event and forwards its flag to the continue button; a null consume result does
 * nothing.
 */
class RewardCoinsEnabledObserver(private val activity: Main2048ActivityCoins) : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        event.consume()?.let { isEnabled ->
            activity.updateContinueButton(isEnabled)
        }
    }
}
