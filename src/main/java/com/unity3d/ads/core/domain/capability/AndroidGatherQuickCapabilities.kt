/*
 * Wraps a fixed list of capabilities into the Android quick-capabilities protobuf message, built
 * once and reused.
 */
package com.unity3d.ads.core.domain.capability

import gatewayprotocol.v1.InitializationRequestOuterClass.QuickCapabilities.Android
import gatewayprotocol.v1.InitializationRequestOuterClass.QuickCapabilities.Android.Capability

class AndroidGatherQuickCapabilities(private val capabilities: List<Capability>): GatherQuickCapabilities {
    /**
     * The list is captured at construction, and the message is built on the first invoke. Every
     * later call returns that same instance, so later changes to the source list are not
     * reflected.
     */
    private val android by lazy {
        Android.newBuilder().apply {
            addAllCapabilities(capabilities)
        }.build()
    }

    override fun invoke(): Android = android
}
