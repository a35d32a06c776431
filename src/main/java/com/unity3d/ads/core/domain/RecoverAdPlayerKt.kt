/*
 * Extension that reports whether an ad player can recover, based on its container's recoverable
 * state.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.adplayer.AdPlayer
import com.unity3d.ads.adplayer.DeferredAdPlayer

fun AdPlayer.isRecoverable(): Boolean = when (this) {
    is DeferredAdPlayer -> throw NullPointerException()
    else -> container.isRecoverable.value
}
