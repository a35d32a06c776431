/*
 * Supplies coherence data for universal requests as a ByteString, or null when coherence is turned
 * off in the session configuration or the library returns no data.
 */
package com.unity3d.ads.core.domain

import com.google.protobuf.ByteString
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.coherence.CoherenceLibraryManager

class AndroidGetUniversalRequestCommonAttributes(
    private val sessionRepository: SessionRepository,
    private val coherenceLibraryManager: CoherenceLibraryManager,
) : GetUniversalRequestCommonAttributes {
    override fun getAttributes(forceRefresh: Boolean): ByteString? {
        val isCoherenceEnabled = sessionRepository.configuration.coherenceConfig.enabled
        if (!isCoherenceEnabled) return null

        // getData receives 0 when forceRefresh is true and 1 otherwise.
        val coherenceData = coherenceLibraryManager.getData(if (!forceRefresh) 1 else 0)
        if (coherenceData != null) {
            return ByteString.copyFrom(coherenceData, 0, coherenceData.size)
        }
        return null
    }
}
