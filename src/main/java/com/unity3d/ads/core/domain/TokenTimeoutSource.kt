/*
 * Lists the sources a token timeout value can come from.
 */
package com.unity3d.ads.core.domain

enum class TokenTimeoutSource {
    OVERRIDE,
    BASE,
    DEFAULT
}
