/*
 * Refreshes the activity's game state once per consumed event. Events that return null from
 * consume() do nothing.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.utils.Event

/**
 * Observer for reward refresh events
 */
internal class RewardRefreshObserver(
    private val activity: Main2048Activity
) : (Event<Unit>) -> Unit {

    override fun invoke(event: Event<Unit>) {
        if (event.consume() != null) {
            activity.refreshGameState()
        }
    }
}
