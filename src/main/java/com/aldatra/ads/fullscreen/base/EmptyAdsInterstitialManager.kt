/*
 * A manager that keeps every base default: never ready, and preload and show do nothing.
 */
package com.aldatra.ads.fullscreen.base

internal class EmptyAdsInterstitialManager(
    manager: AdsFullScreenManagerInterface?
) : BaseAdsInterstitialManager(manager)
