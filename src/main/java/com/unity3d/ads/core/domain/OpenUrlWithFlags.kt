/*
 * Declares the contract for opening a URL for an ad, passing integer flags along with it.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.model.AdObject

interface OpenUrlWithFlags {
    suspend fun openUrl(adObject: AdObject, url: String, flags: List<Int>)
}
