/*
 * Builds initialization requests through the injected payload source and keeps the latest one for
 * other consumers to read without rebuilding.
 */
package com.unity3d.ads.core.domain

import gatewayprotocol.v1.InitializationRequestOuterClass.InitializationRequest
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared request lets multiple consumers access created payload.
 */
class CommonSharedInitializationRequestPayload(
    private val payloadSource: GetInitializationRequestPayload
) : SharedInitializationRequestPayload {

    private val request =
        AtomicReference<InitializationRequest?>(null)

    /**
     * Returns request created within [build] call or null otherwise.
     */
    override fun get(): InitializationRequest? {
        return request.get()
    }

    /**
     * Creates new request payload. Overrides any request stored before.
     */
    override suspend fun build(): InitializationRequest {
        // The request is stored only after the source returns, so a thrown error keeps the prior
        // request; with concurrent builds, the last set wins.
        return payloadSource().also { request.set(it) }
    }
}
