/*
 * Relaunches one opportunity's fullscreen ad display after it has been destroyed from outside,
 * placing it over whatever activity is in the foreground. start follows visibility messages on the
 * shared displayMessages flow and keeps the time the display first went hidden.
 * handleExternalDestroy lets only one recovery run at a time, then calls attemptDisplayRecovery.
 * That method checks task removal, background age, the foreground activity and the host activity
 * in turn, then starts the display and waits for its DisplayReady message. Every outcome sends a
 * diagnostic event, and each failure carries a reason tag. The age check only applies if start was
 * called first.
 */
package com.unity3d.ads.adplayer

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.repository.FocusRepository
import com.unity3d.ads.core.data.repository.FocusState
import com.unity3d.ads.core.data.repository.OrientationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class DisplayRecoverer(
    private val opportunityId: String,
    private val adObject: AdObject?,
    private val sessionRepository: SessionRepository,
    private val focusRepository: FocusRepository,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
    private val context: Context,
    private val orientationRepository: OrientationRepository,
    private val showOptions: AndroidShowOptions,
) {
    /**
     * Elapsed-realtime time at which the display went hidden; 0 means it is visible or was never
     * hidden, and then the age check is skipped.
     */
    private val backgroundedAt = AtomicLong(0)

    /**
     * Set by the first handleExternalDestroy call so later calls return true at once; cleared only
     * after a successful recovery, so a later destroy can be handled again.
     */
    private val externalDestroyHandled = AtomicBoolean(false)

    // Tracks when the display of this opportunity went to the background.
    fun start(scope: CoroutineScope) {
        AndroidFullscreenWebViewAdPlayer.displayMessages
            .filterIsInstance<DisplayMessage.VisibilityChanged>()
            .filter { it.opportunityId == opportunityId }
            .onEach { message ->
                if (message.visible) {
                    backgroundedAt.set(0)
                } else {
                    val now = SystemClock.elapsedRealtime()
                    // compareAndSet keeps the earliest hide time, so repeated hidden messages do
                    // not reset the age.
                    backgroundedAt.compareAndSet(0, now)
                }
            }
            .launchIn(scope)
    }

    /**
     * Tries to recover the display by relaunching it on top of the current foreground activity.
     */
    suspend fun attemptDisplayRecovery(taskRemoved: Boolean): Boolean {
        sendDiagnosticEvent("native_show_display_recovery_attempt", adObject = adObject)

        if (taskRemoved) {
            // Cannot recover after task is removed
            reportFailure("task_removed")
            return false
        }

        val bgTime = backgroundedAt.get()
        if (bgTime != 0L) {
            val elapsed = SystemClock.elapsedRealtime() - bgTime
            // A configured 0 falls back to 30000 ms; e.g. hidden at 10000 and now 45000 gives
            // 35000 > 30000, so recovery fails.
            val maxAge = (sessionRepository.backgroundConfig().maxBackgroundAgeMs()
                .takeIf { it != 0 } ?: 30000).toLong()
            if (elapsed > maxAge) {
                reportFailure("background_age_exceeded")
                return false
            }
        }

        // Wait for the first focused activity that is not a fullscreen display.
        val foregroundActivity = withTimeoutOrNull(5000L) {
            // mapNotNull drops unfocused states, cleared weak references and the display activity
            // itself; first() takes the first activity left.
            focusRepository.focusState
                .mapNotNull { state ->
                    (state as? FocusState.Focused)?.activity?.get()
                        ?.takeUnless { it is FullScreenWebViewDisplay }
                }
                .first()
        } ?: run {
            reportFailure("foreground_timeout")
            return false
        }

        val originalActivity = adObject?.activityReference?.get()
        // Checked only while the ad object still holds an activity, and compared by identity.
        if (originalActivity != null && originalActivity !== foregroundActivity) {
            reportFailure("host_mismatch")
            return false
        }

        // Launching and confirming share one 5000 ms limit; a timeout and a failed start both end
        // as confirm_timeout.
        return withTimeoutOrNull(5000L) {
            coroutineScope {
                val subscription = CompletableDeferred<Unit>()
                val readyDeferred = async {
                    AndroidFullscreenWebViewAdPlayer.displayMessages
                        .onSubscription { subscription.complete(Unit) }
                        .first { message ->
                            message is DisplayMessage.DisplayReady && message.opportunityId == opportunityId
                        }
                }

                // The DisplayReady listener must be subscribed before startActivity, or a quick
                // ready message on the shared flow could be missed.
                subscription.await()

                // A configured 0 means the default flags are used.
                val primaryFlags = sessionRepository.recoveryConfig().intentFlags()
                    .takeIf { it != 0 } ?: DEFAULT_RECOVERY_FLAGS

                val started = runCatching {
                    foregroundActivity.startActivity(createRecoveryIntent(foregroundActivity, primaryFlags))
                }.isSuccess || run {
                    // The default flags are retried only if the configured flags were different;
                    // otherwise a second identical attempt is skipped.
                    if (primaryFlags != DEFAULT_RECOVERY_FLAGS) {
                        runCatching {
                            foregroundActivity.startActivity(
                                createRecoveryIntent(foregroundActivity, DEFAULT_RECOVERY_FLAGS)
                            )
                        }.isSuccess
                    } else {
                        false
                    }
                }

                if (!started) {
                    // Cancelling the listener lets coroutineScope finish, since it waits for its
                    // child coroutines.
                    readyDeferred.cancel()
                    return@coroutineScope null
                }

                readyDeferred.await()
            }
        }?.also {
            // Sent only when DisplayReady arrived in time.
            sendDiagnosticEvent("native_show_display_recovery_success", adObject = adObject)
        } != null || run {
            reportFailure("confirm_timeout")
            false
        }
    }

    private fun reportFailure(reason: String) {
        sendDiagnosticEvent(
            "native_show_display_recovery_failure",
            tags = mapOf("reason" to reason),
            adObject = adObject
        )
    }

    /**
     * The intent carries the opportunity id, the show options as JSON when present, the current
     * orientation and a marker for recovery reattach.
     */
    private fun createRecoveryIntent(context: Context, flags: Int): Intent {
        return Intent(context, FullScreenWebViewDisplay::class.java).apply {
            putExtra("opportunityId", opportunityId)
            val optionsJson = showOptions.options?.let { JSONObject(it).toString() }
            optionsJson?.let { putExtra("showOptions", it) }
            addFlags(flags)
            putExtra("orientation", orientationRepository.orientation.value)
            putExtra("isRecoveryReattach", true)
        }
    }

    /**
     * Returns true when another call already holds the flag. Returns false when the task was
     * removed, and false for any error except cancellation, which is rethrown so coroutine
     * cancellation still works.
     */
    suspend fun handleExternalDestroy(taskRemoved: Boolean): Boolean {
        if (!externalDestroyHandled.compareAndSet(false, true)) return true
        return try {
            sendDiagnosticEvent("native_show_display_external_destroy", adObject = adObject)
            // The service's global flag is read and cleared even when taskRemoved is true.
            val taskRemovedFlag = AdTaskRemovalDetectionService.taskRemoved.getAndSet(false)
            if (!taskRemoved) {
                attemptDisplayRecovery(taskRemovedFlag).also {
                    if (it) externalDestroyHandled.set(false)
                }
            } else {
                false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            false
        }
    }

    companion object {
        /**
         * Used when the config gives 0 and as the retry after configured flags fail.
         */
        const val DEFAULT_RECOVERY_FLAGS =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
    }
}
