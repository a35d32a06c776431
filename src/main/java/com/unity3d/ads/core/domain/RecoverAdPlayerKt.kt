/*
 * Extension that reports whether an ad player can recover, based on its container's recoverable
 * state. A deferred player reports false.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.adplayer.AdPlayer
import com.unity3d.ads.adplayer.DeferredAdPlayer

fun AdPlayer.isRecoverable(): Boolean = when (this) {
    is DeferredAdPlayer -> false
    else -> container.isRecoverable.value
}
