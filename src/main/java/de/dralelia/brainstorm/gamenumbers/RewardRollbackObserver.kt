package de.dralelia.brainstorm.gamenumbers

import com.aldatra.utils.Event
import kotlin.Unit

/**
 * Consumes the event and rolls the board back; a null consume result does nothing.
 */
class RewardRollbackObserver(private val activity: Main2048ActivityCoins) : (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        event.consume()?.let {
            activity.rollbackBoard()
        }
    }
}
