/*
 * Turns a failed ad load into a load-error operative event and passes it to GetOperativeEventApi.
 * The invoke method first drops non-gateway network failures and any failure reason it does not
 * map. It then builds an OperativeEventErrorData message from the error type, the message text, an
 * optional payload, the time since the load started and any asset-cache figures recorded for the
 * ad object. The message is serialized and sent with the ad object's opportunity id as the session
 * token. Errors while sending are logged, while cancellation is rethrown.
 */
package com.unity3d.ads.core.domain.events

import com.google.protobuf.ByteString
import com.unity3d.ads.core.data.model.AssetCacheTracker
import com.unity3d.ads.core.data.model.LoadResult
import com.unity3d.ads.core.data.model.exception.GatewayException
import com.unity3d.ads.core.data.model.exception.UnityAdsNetworkException
import com.unity3d.ads.core.domain.LoadContext
import com.unity3d.ads.core.extensions.elapsedMillis
import com.unity3d.ads.core.log.Logger
import gatewayprotocol.v1.AdFormatOuterClass.AdFormat
import gatewayprotocol.v1.OperativeEventErrorDataKt
import gatewayprotocol.v1.OperativeEventRequestOuterClass.OperativeEventErrorData
import gatewayprotocol.v1.OperativeEventRequestOuterClass.OperativeEventErrorType
import gatewayprotocol.v1.OperativeEventRequestOuterClass.OperativeEventType
import java.util.concurrent.CancellationException

class SendLoadErrorEvent(
    private val getOperativeEventApi: GetOperativeEventApi,
    private val logger: Logger,
) {

    companion object {
        /**
         * Copies only the snapshot fields that are non-null onto the builder and leaves the rest
         * unset in the message.
         */
        private fun applyCacheSnapshot(
            dsl: OperativeEventErrorDataKt.Dsl,
            snapshot: AssetCacheTracker.Snapshot,
        ) {
            snapshot.cacheHit?.let { dsl.builder.setCacheHit(it) }
            snapshot.cachedAssetSizeBytes?.let { dsl.builder.setCachedAssetSizeBytes(it) }
            snapshot.cachingTimeMs?.let { dsl.builder.setCachingTimeMs(it) }
            snapshot.mandatoryFilesRequested?.let { dsl.builder.setMandatoryFilesRequested(it) }
            snapshot.mandatoryFilesCached?.let { dsl.builder.setMandatoryFilesCached(it) }
        }
    }

    /**
     * Returns without sending when the failure is filtered out. A null context omits the timing,
     * placement and cache data and sends an empty session token.
     */
    suspend operator fun invoke(
        failure: LoadResult.Failure,
        eventId: ByteString,
        context: LoadContext?,
        isBanner: Boolean,
    ) {
        val cause = failure.cause
        // Network errors are not reported here, except for gateway errors.
        if (cause is UnityAdsNetworkException && cause !is GatewayException) return

        // Unlisted reasons return early, so a new failure reason sends nothing until it is added
        // here. Several reasons share one type: "invalid_url" and "asset_cache" both become
        // DOWNLOAD_FAILED.
        val errorType = when (failure.reason) {
            "timeout" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_TIMEOUT
            "no_webview_entry_point" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_DOWNLOAD_FAILED
            "invalid_url" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_DOWNLOAD_FAILED
            "adviewer" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_AD_VIEWER
            "gateway" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_GATEWAY
            "timeout_initialization" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_TIMEOUT
            "invalid_admarkup" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_INVALID_AD_MARKUP
            "webview_assets_cache" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_DOWNLOAD_FAILED
            "asset_cache" -> OperativeEventErrorType.OPERATIVE_EVENT_ERROR_TYPE_DOWNLOAD_FAILED
            else -> return
        }
        val adObject = context?.adObject
        try {
            val builder = OperativeEventErrorData.newBuilder()
            val dsl = OperativeEventErrorDataKt.Dsl(builder)
            builder.setErrorType(errorType)
            // When a cause exists, only its message is used (empty if that is null), even if
            // debugMessage is set. Without a cause, debugMessage is preferred over message.
            builder.setErrorMessage(
                if (cause != null) cause.message ?: "" else failure.debugMessage ?: failure.message ?: ""
            )
            failure.payload?.let { builder.setPayload(it) }
            // elapsedMillis measures from the context's start mark, and the result is converted to
            // Long for the field.
            context?.let { builder.setTimeSinceLoadStart(elapsedMillis(it.startMark).toLong()) }
            // The cache snapshot is taken now, at send time, not at the moment of failure.
            adObject?.let { applyCacheSnapshot(dsl, it.assetCacheTracker.snapshot()) }
            val eventData = dsl.build()

            getOperativeEventApi.send(
                operativeEventType = OperativeEventType.OPERATIVE_EVENT_TYPE_LOAD_ERROR,
                operativeEventId = eventId,
                sessionToken = adObject?.opportunityId ?: ByteString.EMPTY,
                eventData = eventData.toByteString(),
                placement = adObject?.placementId,
                adFormat = if (isBanner) AdFormat.AD_FORMAT_BANNER else null
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being logged as a send
            // failure. This catch must stay ahead of the general Exception catch.
            throw e
        } catch (e: Exception) {
            // Any other error is only logged, so a failed report never fails the caller.
            logger.error("Failed to send load_error operative event", e)
        }
    }
}
