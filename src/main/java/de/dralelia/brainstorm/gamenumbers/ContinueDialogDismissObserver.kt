/*
 * When a dismiss event is consumed, resumes play and saves the game state. It then closes the
 * fragment tagged "continue_game_dialog" if one exists and is a DialogContinue2048Game.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.utils.Event
import de.dralelia.brainstorm.gamenumbers.ui.DialogContinue2048Game

internal class ContinueDialogDismissObserver(
    private val activity: Main2048Activity
) : (Event<Unit>) -> Unit {

    override fun invoke(event: Event<Unit>) {
        if (event.consume() != null) {
            activity.resumeGame()
            activity.saveGameState()
            // Dismiss the dialog if it's present
            val dialog = activity.supportFragmentManager.findFragmentByTag("continue_game_dialog")
            (dialog as? DialogContinue2048Game)?.dismiss()
        }
    }
}
