/*
 * Reads an intent extra of the activity on each call: kind 0 gives the complication, and any other
 * kind gives the start-for-result flag, defaulting to false.
 */
package app.gameplay.result

import android.os.Parcelable
import com.aldatra.gameplaywithouttimer.GameWithoutTimerActivity
import com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer

class GameWithoutTimerExtrasProvider(
    val activity: GameWithoutTimerActivity,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        // Throws NullPointerException if the extra is absent.
        0 -> activity.intent.getParcelableExtra<Parcelable>("complication_type")!! as ComplicationWithoutTimer
        else -> activity.intent.getBooleanExtra("start_for_result", false)
    }
}
