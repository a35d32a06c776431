/*
 * Contract for producing the shared initialization request, either as a built protobuf message or
 * as a serialized payload.
 */
package com.unity3d.ads.core.domain

import com.google.protobuf.ByteString
import gatewayprotocol.v1.InitializationRequestOuterClass

interface SharedInitializationRequestPayload {
    suspend fun createPayload(): ByteString
    fun buildRequest(): InitializationRequestOuterClass.InitializationRequest
}
