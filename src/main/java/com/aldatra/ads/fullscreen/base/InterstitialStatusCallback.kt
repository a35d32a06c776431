/*
 * Receives interstitial load, display, close and click events forwarded by a manager.
 */
package com.aldatra.ads.fullscreen.base

interface InterstitialStatusCallback {
    fun onAdLoaded()

    fun onAdLoadFailed()

    fun onAdDisplayed()

    fun onAdDisplayFailed()

    fun onAdClosed()

    fun onInterstitialClicked()
}
