/*
 * Shows a countdown to targetTimestamp as colon-separated time parts, refreshing each second on
 * the main thread. Once the target passes, it clears its text and runs the time action. Timers are
 * flows launched under the current job, so replacing job on attach and cancelling it on detach
 * stops them all.
 */
package de.dralelia.brainstorm.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.aldatra.utils.extensions.interval
import de.dralelia.brainstorm.R
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class CountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):
    AppCompatTextView(context, attrs),
    CoroutineScope {

    private var job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    // Uses the job that is current at launch time
    private val scope: CoroutineScope
        get() = CoroutineScope(coroutineContext)

    /**
     * Holds the value from the previous tick. Because it starts at 0, a target already in the past
     * is stopped on the first tick.
     */
    private var remainingMillis = initialFlag.toLong()
    private var onTimeAction: (() -> Unit)? = null

    private var shortFormatForMoreThan24Hours = false

    /**
     * Each assignment starts a timer at once, even before attach. A value of 0 counts as unset
     * when restarting on attach.
     */
    var targetTimestamp = 0L
        set(value) {
            field = value
            startTimer(field)
        }

    fun setOnTimeAction(action: () -> Unit) {
        onTimeAction = action
    }

    fun setShortFormatForMoreThan24Hours(useShortFormat: Boolean) {
        shortFormatForMoreThan24Hours = useShortFormat
    }

    private fun startTimer(timestamp: Long) {
        interval(TimeUnit.SECONDS)
            .onStart { emit(Unit) }
            .map { System.currentTimeMillis() }
            .map { timestamp - it }
            .onEach {
                // Cancels the collecting coroutine when this tick and the previous one are both at
                // or past the target.
                if ((it <= 0) && (remainingMillis <= 0)) {
                    currentCoroutineContext().cancel()
                }
                remainingMillis = it
            }
            .onEach { remainingMillis ->
                if (remainingMillis >= 0) {
                    val days = TimeUnit.MILLISECONDS.toDays(remainingMillis)
                    // Each part comes from the remainder of the larger unit, and no part is
                    // zero-padded. For example, 90,061,000 ms shows as 1:1:1:1, and 63,000 ms
                    // shows as 0:1:3.
                    val residualDayOfMillis = remainingMillis % TimeUnit.DAYS.toMillis(1L)

                    val hours = TimeUnit.MILLISECONDS.toHours(residualDayOfMillis)
                    val residualHourOfMillis = residualDayOfMillis % TimeUnit.HOURS.toMillis(1L)

                    val minutes = TimeUnit.MILLISECONDS.toMinutes(residualHourOfMillis)
                    val residualMinutesOfMillis = residualHourOfMillis % TimeUnit.MINUTES.toMillis(1L)

                    val seconds = TimeUnit.MILLISECONDS.toSeconds(residualMinutesOfMillis)
                    var elements = mutableListOf(hours, minutes, seconds) as List<Any>
                    if (days != 0L) {
                        elements = mutableListOf(days, hours, minutes, seconds)
                    }
                    // With the short format, any day count replaces the whole text with the days
                    // string. Under a day, both formats show H:M:S.
                    if (shortFormatForMoreThan24Hours) {
                        val shortDaysElement: List<Any> =
                            if (days > 0) listOf(context.getString(R.string.dialog_remove_ads_days_message, days.toString())) else listOf(hours, minutes, seconds)
                        text = shortDaysElement.joinToString(separator = ":") { it.toString() }
                    } else {
                        text = elements.joinToString(separator = ":") { it.toString() }
                    }
                } else {
                    // The action is read on every tick, so after a detach has set it to null
                    // nothing runs until it is set again.
                    text = ""
                    onTimeAction?.invoke()
                }
            }
            .launchIn(scope)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The old job must be replaced before the restart, because a timer launched under the
        // cancelled job would never run.
        job.cancel()
        job = Job()
        if (targetTimestamp > 0) {
            startTimer(targetTimestamp)
        }
    }

    override fun onDetachedFromWindow() {
        job.cancel()
        onTimeAction = null
        super.onDetachedFromWindow()
    }

    companion object {
        const val initialFlag = 0
    }

}
