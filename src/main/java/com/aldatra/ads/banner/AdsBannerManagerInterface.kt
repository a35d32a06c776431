package com.aldatra.ads.banner

import com.aldatra.ads.BaseAdsInterface

/**
 * Banner managers cast this object to Activity, so implementations must be Activities.
 */
interface AdsBannerManagerInterface: BaseAdsInterface {
    val isBannerEnabled: Boolean
    val adUnitId: String?
    val containerId: Int
    val placementName: String

    val additionalParams: List<String>
        get() = emptyList()
}
