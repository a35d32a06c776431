/*
 * Token kinds whose string form is the lowercase name, e.g. "full".
 */
package com.unity3d.ads.core.data.model

import java.util.Locale

internal enum class HeaderBiddingTokenType {
    FULL, INIT, LIMITED;

    override fun toString(): String =
        name.lowercase(Locale.ROOT)
}
