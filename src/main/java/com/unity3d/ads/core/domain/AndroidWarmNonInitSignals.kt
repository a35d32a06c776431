/*
 * Starts, at most once per instance, a coroutine on the given scope that runs the data source's
 * warm on the injected dispatcher, timing it from launch with a monotonic clock. Errors are
 * logged, and the outcome picks which diagnostic event name carries the elapsed milliseconds.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.extensions.elapsedMillis
import com.unity3d.ads.core.log.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Warms the privacy / device-info data source once, in the background, and reports how long
 * it took as a diagnostic event.
 *
 * Fire-and-forget: the warm is launched on [scope] and the caller does not wait for it.
 */
class AndroidWarmNonInitSignals internal constructor(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val privacyDeviceInfoDataSource: PrivacyDeviceInfoDataSource,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
    private val logger: Logger,
) : WarmNonInitSignals {

    /**
     * Set by the first call and never cleared, so a warm that fails is not retried by this
     * instance.
     */
    private val started = AtomicBoolean(false)

    override fun invoke() {
        // Only the first trigger warms; later ones would only duplicate diagnostic events.
        if (!started.compareAndSet(false, true)) return

        scope.launch {
            val start = TimeSource.Monotonic.markNow()
            // Cancellation is rethrown so the launched job ends without logging or reporting
            // anything; every other throwable becomes a failed Result.
            val result: Result<Unit> = try {
                withContext(dispatcher) {
                    privacyDeviceInfoDataSource.warm()
                }
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onFailure { error ->
                logger.error("Failed to warm non-init signals: ${error.message}", error)
            }.also { result ->
                val reportResult = if (result.isFailure) "failure" else "success"
                // A failed warm reports under native_warm_non_init_signals_failure_time, a
                // successful one under the matching success name.
                sendDiagnosticEvent(
                    "native_warm_non_init_signals_${reportResult}_time",
                    start.elapsedMillis()
                )
            }
        }
    }
}
