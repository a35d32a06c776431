/*
 * Wait outcomes whose toString is the lowercase name, e.g. "init_finished".
 */
package com.unity3d.ads.core.data.model

import java.util.Locale

enum class SessionTokenWait {
    STORED, ARRIVED, INIT_FINISHED, DEADLINE;

    override fun toString(): String =
        name.lowercase(Locale.ROOT)
}
