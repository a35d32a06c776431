/*
 * On a continue event, restores the game and saves that restored state, then updates the continue
 * dialog if it is showing under its tag.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.utils.Event
import de.dralelia.brainstorm.gamenumbers.ui.DialogContinue2048Game

internal class ContinueDialogObserver(
    private val activity: Main2048Activity
) : (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        event.consume()?.let {
            activity.run {
                restoreGame()
                // Saving after restoring makes the persisted state the restored one.
                saveGameState()
                val fragment = supportFragmentManager
                    .findFragmentByTag("continue_game_dialog")
                when (fragment) {
                    is DialogContinue2048Game -> fragment.R(false, false)
                }
            }
        }
    }
}
