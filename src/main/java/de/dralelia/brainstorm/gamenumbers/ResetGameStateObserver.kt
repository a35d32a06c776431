/*
 * Resets the 2048 game on the activity once per event; an event that was already handled does
 * nothing.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.utils.Event

class ResetGameStateObserver(private val activity: Main2048ActivityCoins) : (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        event.consume()?.let {
            activity.resetGameState()
        }
    }
}
