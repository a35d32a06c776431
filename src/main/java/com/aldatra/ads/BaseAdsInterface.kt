package com.aldatra.ads

import com.aldatra.ads.banner.BannerType

/**
 * Settings every ad manager reads from its host screen.
 */
interface BaseAdsInterface {
    val defaultAdUnitId: String
    val isAdsConsentGiven: Boolean
    val bannerType: BannerType

    fun getLaunchesCount(): Int
}
