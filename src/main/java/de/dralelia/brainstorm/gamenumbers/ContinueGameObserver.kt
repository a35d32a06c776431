/*
 * On a continue event, resumes the game and saves it, then closes the continue dialog if one is
 * showing.
 */
package de.dralelia.brainstorm.gamenumbers

import com.aldatra.utils.Event
import de.dralelia.brainstorm.gamenumbers.ui.DialogContinue2048Game

class ContinueGameObserver(private val activity: Main2048ActivityCoins) : (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        event.consume()?.let {
            activity.continueGame()
            activity.saveGameState()
            // When no dialog has this tag, the lookup returns null and the type check skips the
            // dismiss.
            val dialog = activity.supportFragmentManager.findFragmentByTag(
                "continue_game_dialog"
            )
            if (dialog is DialogContinue2048Game) {
                dialog.dismiss()
            }
        }
    }
}
