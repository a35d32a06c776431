/*
 * Supplies the interstitial settings the managers read: show frequency, pacing seconds,
 * placements, an ad unit id and a show switch.
 */
package com.aldatra.ads.fullscreen.base

import com.aldatra.ads.BaseAdsInterface

interface AdsFullScreenManagerInterface : BaseAdsInterface {
    val interstitialFrequency: Int

    val adUnitId2: String?

    val placementList: List<String?>

    val interstitialPacingSeconds: Int

    val isAdShowAllowed: Boolean

    val afterRewardPacingSeconds: Int
}
