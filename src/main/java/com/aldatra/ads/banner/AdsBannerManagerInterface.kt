/*
 * Settings that a banner manager reads from its host to decide whether to show a banner, where to
 * place it and which ad unit to load.
 */
package com.aldatra.ads.banner

import com.aldatra.ads.BaseAdsInterface

interface AdsBannerManagerInterface: BaseAdsInterface {
    val isBannerEnabled: Boolean
    val adUnitId: String?
    fun getContainerId(): Int
    val placementName: String

    /**
     * Empty by default; implementers override it to supply more values.
     */
    val additionalParams: List<String>
        get() = emptyList()

    /**
     * Launches to skip before the first banner.
     */
    fun getShowOffset(): Int = 0
}
