/*
 * Bridges AppLovin interstitial load, click, display and video callbacks to an
 * InterstitialAdListener. It writes load results back into the adapter it holds through a weak
 * reference. On receipt it stores the ad and sets adLoaded before calling listener.l; on failure
 * it clears adLoaded before reporting. Display, hide and click events are forwarded, while video
 * playback events are only logged.
 */
package com.ironsource.adapters.applovin.interstitial

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.ironsource.adapters.applovin.AppLovinAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import java.lang.ref.WeakReference
import unnamed.EventUtils

internal class AppLovinInterstitialListener
/**
 * Interstitial ad listener
 *
 * @param listener supper listener
 */(
    listener: InterstitialAdListener,
    adapterRef: WeakReference<*>
) : AppLovinAdLoadListener, AppLovinAdClickListener, AppLovinAdDisplayListener,
    AppLovinAdVideoPlaybackListener {
    @JvmField
    val listener = listener
    // Typed WeakReference<*>, so each use casts it to a nullable AppLovinInterstitialAdapter. A
    // cleared reference makes the write a no-op.
    @JvmField
    val adapterRef = adapterRef
    /**
     * AdLoadListener API - Called when interstitial is loaded
     *
     * @param ad received AppLovin's ad
     */
    override fun adReceived(ad: AppLovinAd) {
        // Both fields are written before listener.l, so a show triggered from inside that call
        // already sees the ad and the flag.
        IronLog.ADAPTER_CALLBACK.j()
        (adapterRef.get() as AppLovinInterstitialAdapter?)?.ad = ad
        (adapterRef.get() as AppLovinInterstitialAdapter?)?.adLoaded = true
        listener.l()
    }

    /**
     * AdLoadListener API - Called when send a fail callback after Interstitial fail to load
     *
     * @param errorCode error code while trying to load an interstitial ad
     */
    override fun failedToReceiveAd(errorCode: Int) {
        // adLoaded is cleared before reporting, so an older stored ad cannot be shown. For
        // example, code 204 is reported as no fill and code -1 as internal, each with its original
        // code.
        val errorMessage = AppLovinAdapter.getErrorCodeString(errorCode)
        EventUtils.logFormattedCallback(
            arrayOf<Any>(errorCode, errorMessage),
            2,
            "Failed to load, errorCode = %s, errorMessage = %s",
            IronLog.ADAPTER_CALLBACK
        )

        (adapterRef.get() as AppLovinInterstitialAdapter?)?.adLoaded = false
        // 204 is AppLovin's no-fill error code
        val errorType = if (errorCode == 204) {
            AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
        } else {
            AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
        }
        listener.d(
            errorType,
            errorCode,
            errorMessage
        )
    }

    /**
     * Display API - Called when interstitial is displayed
     *
     * @param ad adapter's ad
     */
    override fun adDisplayed(ad: AppLovinAd) {
        IronLog.ADAPTER_CALLBACK.j()
        listener.c()
    }

    /**
     * Display API - Called when interstitial is closed
     *
     * @param ad adapter's ad
     */
    override fun adHidden(ad: AppLovinAd) {
        IronLog.ADAPTER_CALLBACK.j()
        // This is the only close signal forwarded; the zone was already released when show ran.
        listener.onAdClosed()
    }

    /**
     * Click API - Called when interstitial is clicked
     *
     * @param ad adapter's ad
     */
    override fun adClicked(ad: AppLovinAd) {
        IronLog.ADAPTER_CALLBACK.j()
        listener.onAdClicked()
    }

    /**
     * Video playback API - Called when interstitial video playback began
     *
     * @param ad adapter's ad
     */
    override fun videoPlaybackBegan(ad: AppLovinAd) {
        // Playback events are only logged; neither percentViewed nor fullyWatched is used.
        IronLog.ADAPTER_CALLBACK.j()
    }

    /**
     * Video playback API - Called when interstitial video ended
     *
     * @param ad adapter's ad
     */
    override fun videoPlaybackEnded(
        ad: AppLovinAd,
        percentViewed: Double,
        fullyWatched: Boolean
    ) {
        IronLog.ADAPTER_CALLBACK.j()
    }
}
