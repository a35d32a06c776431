/*
 * Adapts Pangle interstitial callbacks to the mediation listener. A successful load writes the ad
 * and a true adReady into the adapter through the weak reference, which is what lets the adapter's
 * y show it. An error sets adReady back to false, and click, dismiss and show events are forwarded
 * as they arrive.
 */
package com.ironsource.adapters.pangle.interstitial

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import java.lang.ref.WeakReference
import unnamed.EventUtils

class PangleInterstitialListener(val adListener: InterstitialAdListener, val adapterRef: WeakReference<PangleInterstitialAdapter>) : PAGInterstitialAdLoadListener,
    PAGInterstitialAdInteractionListener {
    override fun onAdClicked() {
        IronLog.ADAPTER_CALLBACK.j();
        adListener.onAdClicked()
    }
    
    /**
     * Pangle's dismissal is reported to the mediation layer as the ad closing.
     */
    override fun onAdDismissed() {
        IronLog.ADAPTER_CALLBACK.j();
        adListener.onAdClosed()
    }
    
    override fun onAdLoaded(interstitialAd: PAGInterstitialAd) {
        IronLog.ADAPTER_CALLBACK.j();
        // Each get() is checked separately, so if the adapter has been collected neither field is
        // set, yet adListener.l() is still called.
        adapterRef.get()?.apply {
            this.interstitialAd = interstitialAd
        }
        adapterRef.get()?.apply {
            this.adReady = true
        }
        adListener.l()
    }

    override fun onAdShowed() {
        IronLog.ADAPTER_CALLBACK.j();
        adListener.c()
    }

    override fun onError(errorCode: Int, message: String) {
        EventUtils.logFormattedError(
            arrayOf<Any?>(errorCode, message),
            2,
            "Failed to load - error code = %s, message = %s",
            IronLog.ADAPTER_CALLBACK
        )
        // interstitialAd is left in place, but with adReady false the adapter's y refuses to show
        // it.
        adapterRef.get()?.apply {
            this.adReady = false;
        }
        // Only 20001 maps to NO_FILL and every other code maps to INTERNAL; the raw code and
        // message are passed on unchanged.
        val type = when (errorCode) {
            20001 -> AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
            else -> AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
        }
        
        adListener.d(type, errorCode, message)
    }
}
