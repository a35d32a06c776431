/*
 * Rebuilds the ad player for an ad whose player scope has ended, holding a mutex so only one
 * recovery runs at a time on this instance. invoke first checks cheap preconditions. Inside a
 * timeout it then builds a web view container, a bridge and a player on a fresh scope, installs
 * invocation handling, loads the URL and waits for the first load event. Success forwards
 * allowed-PII updates to the new player and reports a success time. Each failure path destroys
 * whatever was built and reports a failure time tagged with a reason, and a finally block restores
 * the old player and scope unless recovery succeeded.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.adplayer.AdPlayer
import com.unity3d.ads.adplayer.EmbeddableAdPlayer
import com.unity3d.ads.adplayer.WebViewContainer
import com.unity3d.ads.adplayer.model.LoadEvent
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.CoroutineOpportunity
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.extensions.elapsedMillis
import gatewayprotocol.v1.AllowedPiiOuterClass.AllowedPii
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import unnamed.InstanceFactory

/**
 * An implementation of [RecoverAdPlayer] in Android.
 */
public class AndroidRecoverAdPlayer(
    private val webViewContainerUseCase: GetWebViewContainerUseCase,
    private val webViewBridgeUseCase: GetWebViewBridgeUseCase,
    private val adPlayerUseCase: GetAdPlayer,
    private val handleInvocationsFromAdViewer: HandleInvocationsFromAdViewer,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val sessionRepository: SessionRepository,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
    private val scopeFactory: InstanceFactory<CoroutineScope>,
) : RecoverAdPlayer {

    /**
     * Serializes invoke calls on this instance, so two recoveries of the same ad cannot replace
     * its player at the same time.
     */
    private val mutex = Mutex()

    override suspend fun invoke(
        adObject: AdObject,
    ): RecoverAdPlayer.Result = mutex.withLock {
        val oldAdPlayer: AdPlayer? = adObject.adPlayer

        if (oldAdPlayer == null) {
            return@withLock RecoverAdPlayer.Result.NotRecoverable
        }

        // A player whose scope is still active has not ended, so nothing is rebuilt.
        if (oldAdPlayer.scope.isActive) {
            return@withLock RecoverAdPlayer.Result.NotNeeded
        }

        // Both the session feature flag and the player's own check must hold. If either is false
        // the result is NotRecoverable, and no diagnostic event is sent.
        val isRecoveryEnabled = sessionRepository.configuration.featureFlags.adPlayerRecoveryEnabled
        val isRecoverable = oldAdPlayer.isRecoverable()

        if (!isRecoveryEnabled || !isRecoverable) {
            return@withLock RecoverAdPlayer.Result.NotRecoverable
        }

        if (oldAdPlayer is EmbeddableAdPlayer) {
            return@withLock RecoverAdPlayer.Result.NotRecoverable
        }

        // Timing starts only after the early checks, so only attempts that reach this point report
        // a duration.
        val duration = TimeSource.Monotonic.markNow()

        // Missing load data fails with reason no_load_data before anything is created and before
        // isRecoveryAttempted is set.
        val loadAdData = adObject.loadData ?: return@withLock createFailedResult(
            adObject = adObject,
            duration = duration,
            reason = "no_load_data",
            reasonDebug = null
        )

        // Set before any building starts, so it stays true even when the attempt fails.
        adObject.isRecoveryAttempted = true

        // Kept so the finally block can put it back if recovery does not succeed.
        val oldScope = adObject.scope
        val newScope: CoroutineScope = scopeFactory.invoke()

        // These refs let the catch blocks see what was built before a failure, so cleanup can
        // destroy the most complete piece that exists.
        val adPlayerRef = Ref.ObjectRef<AdPlayer>()
        val webViewContainerRef = Ref.ObjectRef<WebViewContainer>()

        /** Whether the recovery is successful */
        var isRecovered = false

        return@withLock try {
            // The whole build-and-load sequence, including the wait for the first load event, must
            // finish within recoveryTimeoutMs; otherwise TimeoutCancellationException is thrown.
            val event = withTimeout(sessionRepository.configuration.operationSettings.recoveryTimeoutMs) {
                // The ad now runs on the new scope plus its opportunity-id element. This is
                // reverted in finally if recovery fails.
                adObject.scope = (newScope + CoroutineOpportunity(adObject.opportunityId))

                val webViewContainer = webViewContainerUseCase.invoke(
                    newScope,
                    adObject,
                )

                webViewContainerRef.element = webViewContainer

                val webViewBridge = webViewBridgeUseCase.invoke(
                    webViewContainer,
                    newScope,
                )

                val adPlayer = adPlayerUseCase.invoke(
                    webViewBridge,
                    webViewContainer,
                    adObject,
                    adObject.adPlayerSettings,
                )

                adPlayerRef.element = adPlayer

                // The new player is attached to the ad before loading starts. The finally block
                // restores the old one if the attempt fails.
                adObject.adPlayer = adPlayer

                // Handlers are registered on the bridge before the URL is loaded below.
                webViewBridge.handleInvocations(
                    handleInvocationsFromAdViewer.invoke(
                        loadAdData.adData,
                        loadAdData.adDataRefreshToken,
                        loadAdData.impressionConfig,
                        adObject,
                    )
                )

                /** Start loading the WebView */
                webViewContainer.loadUrl(loadAdData.webViewUrl)

                // Suspends until the player emits its first load event. That single event decides
                // between success and a viewer error.
                adPlayer.onLoadEvent.first()
            }

            // A load error counts as a failure: the built pieces are destroyed and the event's
            // message becomes the reason_debug tag.
            if (event is LoadEvent.Error) {
                cleanUpAndFail(
                    adObject = adObject,
                    duration = duration,
                    adPlayer = adPlayerRef.element,
                    webViewContainer = webViewContainerRef.element,
                    newScope = newScope,
                    reason = "ad_viewer_error",
                    reasonDebug = event.message
                )
            } else {
                // Allowed-PII updates are collected in the new player's own scope, so forwarding
                // stops when that scope ends.
                requireNotNull(adPlayerRef.element).apply {
                    /** Resume sending data to the [AdPlayer] with its own scope */
                    deviceInfoRepository.allowedPii.onEach { allowedPii: AllowedPii ->
                        onAllowedPiiChange(allowedPii.toByteArray())
                    }.launchIn(
                        /** Launch in [AdPlayer]'s own [CoroutineScope]. */
                        scope = scope
                    )

                    val recoveryDuration: Double = duration.elapsedMillis()

                    sendDiagnosticEvent.invoke(
                        "native_ad_player_recovery_success_time",
                        recoveryDuration,
                        adObject = adObject,
                    )
                }
                // Marks success so the finally block keeps the new player and scope.
                isRecovered = true
                RecoverAdPlayer.Result.Recovered
            }
        } catch (exception: TimeoutCancellationException) {
            // This catch must come before the CancellationException one, because
            // TimeoutCancellationException is a subtype of it. A timeout becomes a Failed result
            // with reason timeout instead of propagating.
            cleanUpAndFail(
                adObject = adObject,
                duration = duration,
                adPlayer = adPlayerRef.element,
                webViewContainer = webViewContainerRef.element,
                newScope = newScope,
                reason = "timeout",
                reasonDebug = null,
            )
        } catch (exception: CancellationException) {
            /**
             * Ensure that the cleanup happens with [NonCancellable] to prevent
             * it from being stopped by cancellation.
             */
            withContext(NonCancellable) {
                // On outside cancellation, this cleanup mirrors cleanUpAndFail but reports no
                // diagnostic.
                val adPlayer = adPlayerRef.element
                val webViewContainer = webViewContainerRef.element
                when {
                    adPlayer != null -> adPlayer.destroy()
                    webViewContainer != null -> webViewContainer.destroy()
                    /** Last resort */
                    else -> newScope.cancel()
                }
            }
            // Rethrown so the caller's cancellation is not swallowed. The finally block still runs
            // and restores the old player and scope.
            throw exception
        } catch (exception: Throwable) {
            // Any other error becomes Failed with reason exception, and the exception message is
            // used as the debug tag.
            cleanUpAndFail(
                adObject = adObject,
                duration = duration,
                adPlayer = adPlayerRef.element,
                webViewContainer = webViewContainerRef.element,
                newScope = newScope,
                reason = "exception",
                reasonDebug = exception.message,
            )
        } finally {
            // Runs on every path, including the rethrown cancellation.
            if (!isRecovered) {
                /** Revert the changes done in the unsuccessful recovery. */
                adObject.adPlayer = oldAdPlayer
                adObject.scope = oldScope
            }
        }
    }

    /** Ensure that the cleanup happens with [NonCancellable] */
    private suspend fun cleanUpAndFail(
        adObject: AdObject,
        duration: TimeSource.Monotonic.ValueTimeMark,
        adPlayer: AdPlayer?,
        webViewContainer: WebViewContainer?,
        newScope: CoroutineScope,
        reason: String,
        reasonDebug: String?,
    ): RecoverAdPlayer.Result.Failed {
        // NonCancellable lets destruction finish even when the calling coroutine is already
        // cancelled. Only one piece is acted on: the player if it was built, else the container,
        // else only the new scope is cancelled.
        withContext(NonCancellable) {
            when {
                adPlayer != null -> adPlayer.destroy()
                webViewContainer != null -> webViewContainer.destroy()
                /** Last resort */
                else -> newScope.cancel()
            }
        }

        return createFailedResult(
            adObject,
            duration,
            reason,
            reasonDebug
        )
    }

    private fun createFailedResult(
        adObject: AdObject,
        duration: TimeSource.Monotonic.ValueTimeMark,
        reason: String,
        reasonDebug: String?
    ): RecoverAdPlayer.Result.Failed {

        val recoveryDuration: Double = duration.elapsedMillis()

        // For example, reason ad_viewer_error with message m gives tags {reason=ad_viewer_error,
        // reason_debug=m}. A null reasonDebug leaves only the reason tag.
        val tags = buildMap {
            put("reason", reason)
            reasonDebug?.let { put("reason_debug", it) }
        }

        sendDiagnosticEvent.invoke(
            "native_ad_player_recovery_failure_time",
            recoveryDuration,
            tags,
            adObject = adObject,
        )

        // The caller receives only the reason string; the debug message goes to the diagnostic
        // event alone.
        return RecoverAdPlayer.Result.Failed(reason)
    }
}
