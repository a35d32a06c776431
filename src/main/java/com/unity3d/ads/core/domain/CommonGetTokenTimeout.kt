/*
 * Picks a token timeout from the session's native configuration. The AdMob override applies only
 * when it is set and positive and the resolved mediation provider is AdMob. Otherwise the positive
 * base timeout is used, and failing that a fixed 750 ms default, each tagged with its source.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.MediationInfo
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import gatewayprotocol.v1.ClientInfoOuterClass
import gatewayprotocol.v1.NativeConfigurationOuterClass

class CommonGetTokenTimeout(
    private val sessionRepository: SessionRepository,
    private val mediationRepository: MediationRepository,
    private val mediationProviderParser: MediationProviderParser,
) : GetTokenTimeout {

    // Resolve mediation hint with explicit fallback order:
    // 1) mediationInfo; 2) mediationRepository.mediationProvider.invoke().
    override fun forMediation(mediationInfo: MediationInfo?): TokenTimeout {
        val configuration: NativeConfigurationOuterClass.NativeConfiguration =
            sessionRepository.nativeConfiguration
        val configMediationHint: ClientInfoOuterClass.MediationProvider? =
            mediationInfo?.let { mediationProviderParser.parse(it.name) }
        // A provider parsed from mediationInfo takes precedence, so the repository is consulted
        // only when mediationInfo is null or its name parses to null.
        val mediationHint = configMediationHint ?: mediationRepository.mediationProvider.invoke()

        val mediationOverrides = configuration.mediationOverrides.admob.adOperations
        val baseTokenTimeout = configuration.adOperations.tokenTimeoutMs

        return when {
            mediationOverrides.hasTokenTimeoutMs() && mediationOverrides.tokenTimeoutMs > 0 &&
                mediationHint == ClientInfoOuterClass.MediationProvider.MEDIATION_PROVIDER_ADMOB ->
                TokenTimeout(mediationOverrides.tokenTimeoutMs, TokenTimeoutSource.OVERRIDE)

            // A base timeout of zero or less falls through to the default; for example, 0 gives
            // TokenTimeout(750, DEFAULT).
            baseTokenTimeout > 0 -> TokenTimeout(baseTokenTimeout, TokenTimeoutSource.BASE)

            else -> TokenTimeout(750, TokenTimeoutSource.DEFAULT)
        }
    }
}
