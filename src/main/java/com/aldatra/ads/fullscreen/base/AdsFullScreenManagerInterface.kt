package com.aldatra.ads.fullscreen.base

import com.aldatra.ads.BaseAdsInterface

/**
 * Settings a full-screen ad manager reads to decide whether and which interstitial to show.
 */
internal interface AdsFullScreenManagerInterface : BaseAdsInterface {
    fun getInterstitialFrequency(): Int

    fun getAdUnitId(): String

    fun getAdUnitId2(): String

    fun getPlacementList(): List<String>

    fun getInterstitialPacingSeconds(): Int

    fun isAdShowAllowed(): Boolean

    fun getAfterRewardPacingSeconds(): Int
}
