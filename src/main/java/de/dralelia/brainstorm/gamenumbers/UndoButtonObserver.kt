/*
 * Passes each new Boolean event to the activity's undo button update and ignores events that were
 * already handled.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.utils.Event

class UndoButtonObserver(private val activity: Main2048ActivityCoins) : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        event.consume()?.let {
            activity.updateUndoButton(it)
        }
    }
}
