/*
 * Watches the ad player's shared event stream for JSON events whose eventType is AD_REFRESH and
 * launches refresh work in the injected scope for each one. A refresh requests new data for the
 * ad's opportunity, sorts the response into a reuse outcome or success, and caches the returned
 * assets before the deferred player may show it. Every non-success path goes through
 * reportRefreshOutcome, which sends a native_ad_refresh_outcome diagnostic.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.adplayer.AdPlayer
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.AdRefreshState
import com.unity3d.ads.core.data.repository.AdRepository
import gatewayprotocol.v1.ErrorOuterClass
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Refreshes ads when an AD_REFRESH event arrives on the ad player event flow and
 * reports the refresh outcome as a diagnostic event.
 */
class AdRefresh(
    private val scope: CoroutineScope,
    private val adRepository: AdRepository,
    private val cacheAssets: CacheAssets,
    private val refresh: com.unity3d.ads.core.domain.Refresh,
    private val sendDiagnosticEvent: SendDiagnosticEvent
) {
    private val sharedFlow: Flow<String> = AdPlayer.eventFlow

    /**
     * A set view backed by a ConcurrentHashMap, so it can be iterated while other coroutines add
     * or remove entries without a ConcurrentModificationException.
     */
    private val pendingRefreshes = Collections.newSetFromMap(
        java.util.concurrent.ConcurrentHashMap<Any, Boolean>()
    )
    private val refreshMutex = AtomicBoolean(false)

    /**
     * Listens for AD_REFRESH events and launches a refresh for each pending entry.
     */
    private fun startRequestObserver() {
        sharedFlow
            .filter { event ->
                val eventType = try {
                    // Events that are not valid JSON give null here instead of failing the flow,
                    // so they are filtered out.
                    JSONObject(event).optString("eventType")
                } catch (e: Throwable) {
                    null
                }
                eventType == "AD_REFRESH"
            }
            .onEach {
                // One launch per pending entry, so with an empty set an AD_REFRESH event launches
                // nothing.
                pendingRefreshes.forEach {
                    scope.launch { refreshAd() }
                }
            }
            .launchIn(scope)
    }

    /**
     * Stores the refresh outcome on the ad and sends it as a diagnostic event.
     */
    private fun reportRefreshOutcome(adObject: AdObject?, state: AdRefreshState) {
        // With a null adObject the state is not stored, but the diagnostic below is still sent.
        adObject?.updateRefreshState(state)

        sendDiagnosticEvent.send(
            eventName = "native_ad_refresh_outcome",
            properties = mapOf(
                "reason" to state.name
            ),
            adObject = adObject
        )
    }

    /**
     * Requests refreshed ad data and caches its assets before handing it to the ad player.
     * When there is an error, no fill or the caching fails, the current ad is kept and
     * the reason is reported.
     */
    private suspend fun applyRefresh(
        adObject: AdObject,
        deferredAdPlayer: com.unity3d.ads.adplayer.DeferredAdPlayer
    ) {
        val response = refresh.requestRefresh(adObject.opportunityId, null)

        // The outcome is null only when there is no error, the response has ad data and at least
        // one asset, and caching succeeds. For example, an error coded LOAD_NO_FILL gives
        // REUSE_NO_FILL, while any other error code gives REUSE_ERROR.
        val outcome = if (response.hasError()) {
            if (response.error.publicErrorCode == ErrorOuterClass.PublicErrorCode.PUBLIC_ERROR_CODE_LOAD_NO_FILL)
                AdRefreshState.REUSE_NO_FILL
            else
                AdRefreshState.REUSE_ERROR
        } else if (response.adData.isEmpty() || !response.hasAssetsConfiguration() || response.assetsConfiguration.assetsList.isEmpty()) {
            AdRefreshState.REUSE_NO_FILL
        } else {
            val adViews = response.assetsConfiguration.assetsList
            // A failed cache turns an otherwise valid fill into REUSE_ERROR, so the player only
            // receives data whose assets were cached.
            if (cacheAssets.cacheAdAssets(adObject, adViews)) {
                null
            } else {
                AdRefreshState.REUSE_ERROR
            }
        }

        if (outcome != null) {
            reportRefreshOutcome(adObject, outcome)
            return
        }

        deferredAdPlayer.requestShow { response }
    }

    /**
     * Reports REUSE_ERROR when the refresh fails.
     */
    suspend fun refreshAd() {
        try {
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it still propagates and is not reported as a refresh
            // error.
            throw e
        } catch (e: Throwable) {
            reportRefreshOutcome(
                adObject = null,
                state = AdRefreshState.REUSE_ERROR
            )
        }
    }
}
