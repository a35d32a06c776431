/*
 * Measures time spent on the menu and in the current game mode with two coroutine loops on a
 * shared background scope, and logs one analytics event per full ten seconds. Callers set
 * isMenuScreenActive or a mode, then call the matching try-start method. The job fields keep each
 * loop single, and remote config flags decide whether events are sent.
 */
package de.dralelia.brainstorm.analytics

import android.os.SystemClock
import com.aldatra.analytics.AnalyticsEvent
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.ui.brainover.JsGame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object GameEngagementAnalyticsManager {
    private const val ENGAGEMENT_MILLIS = 10_000L
    /**
     * SupervisorJob keeps one failing timer from cancelling the other, and Dispatchers.Default
     * runs the loops off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Read only when a timer starts, so turning it off does not stop a loop that is already
     * running.
     */
    var enabled: Boolean = true

    /**
     * The when is exhaustive over the enum, so a new GameType will not compile until it gets a
     * name here.
     */
    fun gameTypeToAnalyticsName(type: GameType): String {
        return when (type) {
            GameType.TRAINING_COMPLEX -> "training"
            GameType.INPUT_MATH -> "input_math"
            GameType.HARD_MATH -> "hard_math"
            GameType.MULTIPLICATION_TABLE -> "mult_table"
            GameType.TRUE_FALSE -> "true_false"
            GameType.POWER_MEMO -> "power_memo"
            GameType.QUICK_MATH -> "quick_math"
            GameType.MATH_BALANCE -> "balance"
            GameType.TABLE_2048 -> "game_2048"
            GameType.TABLE_SCHULTE -> "table_grow"
        }
    }

    fun jsGameToAnalyticsName(game: JsGame): String {
        return when (game) {
            JsGame.BRAIN_OVER -> "bo"
            JsGame.MATCHES -> "matches"
            JsGame.FIND_DIFFERENCES -> "fd"
        }
    }

    var isMenuScreenActive = false
    var menuEngagementMillis = 0L
    var menuTimerJob: Job? = null

    var modeTimerJob: Job? = null
    var currentGameMode: String? = null
    var modeEngagementMillis = 0L

    /**
     * The count is reset and the loop restarted only on a real change of mode while the mode flag
     * is on. Otherwise only the name changes, and a running loop credits its later time to the new
     * mode.
     */
    fun setGameMode(mode: String) {
        if (currentGameMode != mode) {
            currentGameMode = mode
            if (ConfigRepository.isModeEngagementEnabled()) {
                modeTimerJob?.cancel()
                modeTimerJob = null
                modeEngagementMillis = 0L
                tryStartTimer()
            }
        }
    }

    fun tryStartMenuTimer() {
        // The null job check stops a second loop from starting while one still exists.
        if (isMenuScreenActive && enabled && (menuTimerJob == null)) {
            menuTimerJob = scope.launch {
                var start = SystemClock.elapsedRealtime()

                while (isActive && isMenuScreenActive) {
                    delay(250)

                    val now = SystemClock.elapsedRealtime()
                    menuEngagementMillis += (now - start)
                    start = now

                    // Subtracting rather than zeroing keeps the overshoot, so 10,040 ms logs one
                    // event and carries 40 ms into the next ten seconds.
                    if (menuEngagementMillis >= ENGAGEMENT_MILLIS) {
                        menuEngagementMillis -= ENGAGEMENT_MILLIS
                        if (ConfigRepository.isMenuEngagementEnabled()) {
                            AnalyticsManager.analytics?.track(AnalyticsEvent(AnalyticsEvent.Type.EVENT, "eng_mm", emptyMap(), mutableSetOf()))
                        }
                    }
                }
                menuTimerJob = null
            }
        }
    }

    fun tryStartTimer() {
        if ((currentGameMode != null) && enabled && (modeTimerJob == null)) {
            modeTimerJob = scope.launch {
                var start = SystemClock.elapsedRealtime()

                while (isActive) {
                    delay(250)
                    // A null mode skips the tick without moving start, so that gap is added on the
                    // next tick that has a mode.
                    currentGameMode?.let { mode ->
                        val now = SystemClock.elapsedRealtime()
                        modeEngagementMillis += (now - start)
                        start = now

                        if (modeEngagementMillis >= ENGAGEMENT_MILLIS) {
                            modeEngagementMillis -= ENGAGEMENT_MILLIS
                            if (ConfigRepository.isModeEngagementEnabled()) {
                                AnalyticsManager.analytics?.track(AnalyticsEvent(AnalyticsEvent.Type.EVENT, "eng_modes_$mode", emptyMap(), mutableSetOf()))
                            }
                        }
                    }
                }
            }
        }
    }
}
