package de.dralelia.brainstorm.gamenumbers

import androidx.fragment.app.Fragment
import com.aldatra.utils.Event
import de.dralelia.brainstorm.gamenumbers.ui.DialogContinue2048Game
import kotlin.Unit

/**
 * Consumes the event, resets the board and saves the state. The saved game therefore matches the
 * reset board. It then dismisses the continue dialog only if the tagged fragment has the expected
 * type.
 */
class RewardContinueDismissObserver(private val activity: Main2048ActivityCoins) : (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        event.consume()?.let {
            activity.resetBoard()
            activity.saveGameState()
            val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag("continue_game_dialog")
            if (fragment is DialogContinue2048Game) {
                fragment.dismiss()
            }
        }
    }
}
