/*
 * Forwards each move event that still has content to the activity's updateGameAfterMove; an event
 * with no pending content does nothing.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.utils.Event

internal class UpdateGameAfterMoveObserver(
    private val activity: Main2048Activity
) : (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        event.consume()?.let {
            activity.updateGameAfterMove()
        }
    }
}
