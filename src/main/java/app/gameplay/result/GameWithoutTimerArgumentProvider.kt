/*
 * Reads one fragment argument each time it is called, with kind choosing which: 0 is the game
 * type, 1 the complication, 2 the arena flag, and any other value the start-for-result flag.
 */
package app.gameplay.result

import android.os.Parcelable
import com.aldatra.gameplaywithouttimer.GameWithoutTimerBasePlayingFragment
import com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer
import com.aldatra.gameplaywithouttimer.model.game.GameTypeWithoutTimer

class GameWithoutTimerArgumentProvider(
    val fragment: GameWithoutTimerBasePlayingFragment,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        // A missing key yields index 0. An index outside the enum's range throws.
        0 -> GameTypeWithoutTimer.values()[fragment.requireArguments().getInt("de.dralelia.game.type", 0)]
        // A missing complication makes the cast throw. requireArguments throws when the fragment
        // has no arguments.
        1 -> fragment.requireArguments().getParcelable<Parcelable>("de.dralelia.complication") as ComplicationWithoutTimer
        2 -> fragment.requireArguments().getBoolean("arena", false)
        else -> fragment.requireArguments().getBoolean("start_for_result", false)
    }
}
