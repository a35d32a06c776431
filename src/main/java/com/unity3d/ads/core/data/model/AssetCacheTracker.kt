/*
 * Times asset fetches and condenses the results into a Snapshot of nullable metrics. track counts
 * the request under the lock, runs the fetch unlocked so parallel fetches are not serialized, then
 * passes timing and the converted result to record. snapshot can be read at any point and reports
 * null for anything not yet recorded. The instance monitor guards all mutable fields.
 */
package com.unity3d.ads.core.data.model

import kotlin.time.ComparableTimeMark
import kotlin.time.TimeSource

/**
 * Tracks caching telemetry (counts, sizes, and timing).
 */
internal class AssetCacheTracker {
    private val timeSource = TimeSource.Monotonic
    private var mandatoryFilesRequested = 0
    private var mandatoryFilesCached = 0
    private val assetSizes = linkedMapOf<String, Long>()
    private val requestedFiles = mutableSetOf<String>()
    private val cachedFiles = mutableSetOf<String>()
    private var cachingStartMark: ComparableTimeMark? = null
    private var cachingEndMark: ComparableTimeMark? = null

    data class CachedAsset(
        val fromCache: Boolean,
        val sizeBytes: Long,
    )

    /**
     * Both success and failure reach record, so the timing window always covers the call. A
     * throwing fetch counts as requested but never as cached, and its exception is rethrown
     * unchanged.
     */
    suspend fun <T> track(
        fileName: String,
        fetch: suspend () -> T,
        toCachedAsset: (T) -> CachedAsset?,
    ): T {
        synchronized(this) {
            mandatoryFilesRequested++
            requestedFiles += fileName
        }
        val startMark = timeSource.markNow()
        val result = try {
            fetch()
        } catch (e: Throwable) {
            val endMark = timeSource.markNow()
            record(fileName, startMark, endMark, null)
            throw e
        }
        val endMark = timeSource.markNow()
        record(fileName, startMark, endMark, toCachedAsset(result))
        return result
    }

    @Synchronized
    private fun record(fileName: String, startMark: ComparableTimeMark, endMark: ComparableTimeMark, cachedAsset: CachedAsset?) {
        // Keeps the earliest start and the latest end across all calls, so cachingTimeMs is the
        // overall span, not a sum: fetches at 0–100 ms and 50–300 ms give 300.
        cachingStartMark = when {
            cachingStartMark == null -> startMark
            cachingStartMark!! <= startMark -> cachingStartMark!!
            else -> startMark
        }
        cachingEndMark = when {
            cachingEndMark == null -> endMark
            cachingEndMark!! >= endMark -> cachingEndMark!!
            else -> endMark
        }
        if (cachedAsset == null) {
            return
        }
        cachedFiles += fileName
        if (cachedAsset.fromCache) {
            mandatoryFilesCached++
        }
        // Negative sizes are treated as unknown and left out of the total.
        if (cachedAsset.sizeBytes >= 0) {
            assetSizes[fileName] = cachedAsset.sizeBytes
        }
    }

    @Synchronized
    fun snapshot(): Snapshot {
        // True only if every tracked call came from cache. This counts calls, so a file tracked
        // twice adds 2.
        val cacheHit = mandatoryFilesRequested.takeIf { it != 0 }?.let { mandatoryFilesCached == it }
        val cachedAssetSizeBytes = assetSizes.takeIf { it.isNotEmpty() }?.values?.sum()
        val cachingTimeMs = if (cachingStartMark != null && cachingEndMark != null) {
            (cachingEndMark!! - cachingStartMark!!).inWholeMilliseconds
        } else {
            null
        }
        // Reported counts use distinct file names, unlike the call counters above. A file counts
        // as cached when its asset is non-null, whether or not it came from cache.
        val mandatoryFilesRequested = requestedFiles.size.takeIf { it > 0 }
        val mandatoryFilesCached = if (requestedFiles.isEmpty()) null else cachedFiles.size

        return Snapshot(
            cacheHit = cacheHit,
            cachedAssetSizeBytes = cachedAssetSizeBytes,
            cachingTimeMs = cachingTimeMs,
            mandatoryFilesRequested = mandatoryFilesRequested,
            mandatoryFilesCached = mandatoryFilesCached,
        )
    }

    data class Snapshot(
        val cacheHit: Boolean?,
        val cachedAssetSizeBytes: Long?,
        val cachingTimeMs: Long?,
        val mandatoryFilesRequested: Int?,
        val mandatoryFilesCached: Int?,
    )
}
