/*
 * Receives Vungle interstitial callbacks and relays them to the mediation listener given at
 * construction, which is the class's only state. A load result takes one of two calls depending on
 * whether the ad has a creative id. A load failure gets an error type chosen from the Vungle error
 * code. Close and click pass straight through. Start and leave-application events are only logged.
 */
package com.ironsource.adapters.vungle.interstitial

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import unnamed.EventUtils

class VungleInterstitialListener(
        val adapterListener: com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
) : com.vungle.ads.InterstitialAdListener {

    // region com.vungle.ads.InterstitialAdListener
    override fun onAdLoaded(baseAd: BaseAd) {
        val creativeId = baseAd.creativeId
        EventUtils.logFormattedArg(arrayOf<Any?>(creativeId.orEmpty()), 1, "creativeId = %s", IronLog.ADAPTER_CALLBACK)

        // A null or empty id goes to l() with no arguments. Any other id is sent to m() in a
        // one-entry map under "creativeId".
        if (!creativeId.isNullOrEmpty()) {
            adapterListener.m(mapOf("creativeId" to creativeId))
        } else {
            adapterListener.l()
        }
    }

    override fun onAdStart(baseAd: BaseAd) {
        // Start is logged but not forwarded; the impression is forwarded instead.
        IronLog.ADAPTER_CALLBACK.j()
    }

    override fun onAdImpression(baseAd: BaseAd) {
        IronLog.ADAPTER_CALLBACK.j()
        adapterListener.c()
    }

    override fun onAdEnd(baseAd: BaseAd) {
        IronLog.ADAPTER_CALLBACK.j()
        adapterListener.onAdClosed()
    }

    override fun onAdClicked(baseAd: BaseAd) {
        IronLog.ADAPTER_CALLBACK.j()
        adapterListener.onAdClicked()
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        IronLog.ADAPTER_CALLBACK.j()
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        EventUtils.logFormatted(arrayOf<Any?>(adError.code, adError.errorMessage), 2, "Failed to load, errorCode = %s, errorMessage = %s", IronLog.ADAPTER_CALLBACK)

        // error code 10001 is reported as no fill, everything else as an internal error
        val errorType = if (adError.code == 10001) AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL else AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
        // For example, code 10001 sends NO_FILL and code 500 sends INTERNAL, each with the
        // original code and message.
        adapterListener.d(errorType, adError.code, adError.errorMessage)
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        EventUtils.logFormatted(arrayOf<Any?>(adError.code, adError.errorMessage), 2, "Failed to play, errorCode = %s, errorMessage = %s", IronLog.ADAPTER_CALLBACK)

        // Unlike a load failure, a play failure passes on only the code and message, with no error
        // type.
        adapterListener.a(adError.code, adError.errorMessage)
    }
    // endregion
}
