/*
 * Caches an ad's campaign assets through the injected file cache and waits only for those flagged
 * mandatory, which are fetched in parallel inside one coroutine scope. The first Failure result,
 * or any thrown error, becomes a failure diagnostic with a reason. Otherwise a success timing is
 * sent and optional assets are launched on the ad's own scope without being awaited. The returned
 * Boolean is true only on that success path.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.CacheResult
import com.unity3d.ads.core.extensions.elapsedMillis
import gatewayprotocol.v1.CampaignMetadataOuterClass
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class CacheAssets(
    private val cacheFile: CacheFile,
    private val sendDiagnosticEvent: SendDiagnosticEvent
) {

    suspend fun cacheAdAssets(
        adObject: AdObject,
        assets: List<CampaignMetadataOuterClass.CampaignAsset>
    ): Boolean {
        val startTime = TimeSource.Monotonic.markNow()

        // Mandatory assets are awaited; optional ones are cached in the background after success.
        val (mandatoryAssets, optionalAssets) = assets.partition { it.mandatory }

        val cacheResult: Result<List<CacheResult>> = try {
            Result.success(
                coroutineScope {
                    // Because awaitAll runs inside coroutineScope, one thrown cache error cancels
                    // the sibling downloads and lands in the catch below. A returned
                    // CacheResult.Failure does not stop the others.
                    mandatoryAssets.map { asset ->
                        async {
                            cacheFile.cache(
                                url = asset.url,
                                adObject = adObject,
                                headers = null,
                                hash = asset.hash,
                                mandatory = asset.mandatory
                            )
                        }
                    }.awaitAll()
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        // Maps to the reason name of the first Failure, or to null when there is none. For
        // example, a list whose second and third entries are failures yields the second one's
        // reason. An empty mandatory list also yields null and counts as success.
        val error = cacheResult.map { results ->
            results.filterIsInstance<CacheResult.Failure>().firstOrNull()?.reason?.name
        }.onSuccess { failureReason ->
            if (failureReason == null) {
                sendDiagnosticEvent(
                    "native_asset_cache_success_time",
                    startTime.elapsedMillis(),
                    adObject = adObject
                )

                // Optional assets start only after mandatory success and run on adObject.scope, so
                // they outlive this call and stop if that scope is cancelled. Their outcome never
                // changes the return value.
                optionalAssets.forEach { asset ->
                    adObject.scope.launch {
                        try {
                            cacheFile.cache(
                                url = asset.url,
                                adObject = adObject,
                                headers = null,
                                hash = asset.hash,
                                mandatory = asset.mandatory
                            )
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            // Optional assets are best effort; a failure here is ignored.
                        }
                    }
                }

            } else {
                sendDiagnosticEvent(
                    "native_asset_cache_failure_time",
                    startTime.elapsedMillis(),
                    mapOf("reason_debug" to failureReason),
                    adObject = adObject
                )
            }
        }.onFailure { cacheException ->
            sendDiagnosticEvent(
                "native_asset_cache_failure_time",
                startTime.elapsedMillis(),
                mapOf(
                    "reason_debug"
                            to (cacheException.message ?: cacheException.javaClass.simpleName)
                ),
                adObject = adObject
            )
        }

        // True only when nothing was thrown and no mandatory asset returned a Failure.
        return error.isSuccess && error.getOrNull() == null
    }
}
