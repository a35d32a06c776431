/*
 * Pairs a header bidding token with its type and wait outcome.
 */
package com.unity3d.ads.core.data.model

import gatewayprotocol.v1.HeaderBiddingTokenOuterClass

internal data class HeaderBiddingTokenResult(
    val token: HeaderBiddingTokenOuterClass.HeaderBiddingToken,
    val tokenType: HeaderBiddingTokenType,
    val sessionTokenWait: SessionTokenWait
) {
    /**
     * Serialized once on first access, then reused.
     */
    val tokenLazy: Lazy<ByteArray> = lazy { token.toByteArray() }
}
