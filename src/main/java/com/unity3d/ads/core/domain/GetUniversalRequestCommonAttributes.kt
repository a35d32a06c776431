/*
 * Declares a callable contract that produces the serialized common attributes of a Universal
 * Request, depending on test mode.
 */
package com.unity3d.ads.core.domain

import com.google.protobuf.ByteString

fun interface GetUniversalRequestCommonAttributes {
    /**
     * Gets common attributes part of Universal Request
     *
     * @param isTestMode Flag indicating if Test mode is set
     * @return attributes as bytes
     */
    operator fun invoke(isTestMode: Boolean): ByteString
}
