/*
 * Adapts Pangle banner callbacks to the mediation listener for one load. On load it stores the ad
 * in the adapter, registers itself for the ad's interaction events, and hands the banner view with
 * the precomputed layout parameters to bannerListener.g.
 */
package com.ironsource.adapters.pangle.banner

import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.ironsource.S2
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import java.lang.ref.WeakReference
import unnamed.EventUtils

class PangleBannerListener(
    val layoutParams: FrameLayout.LayoutParams,
    val bannerListener: S2,
    val adapterRef: WeakReference<PangleBannerAdapter>
) : PAGBannerAdLoadListener,
    PAGBannerAdInteractionListener {
    
    override fun onAdClicked() {
        IronLog.ADAPTER_CALLBACK.j();
        bannerListener.onAdClicked()
    }
    
    /**
     * Dismissal is only logged; nothing is forwarded to bannerListener.
     */
    override fun onAdDismissed() {
        IronLog.ADAPTER_CALLBACK.j();
    }
    
    override fun onAdLoaded(bannerAd: PAGBannerAd) {
        IronLog.ADAPTER_CALLBACK.j();
        // If the adapter has already been collected, the ad is not stored, but the view is still
        // delivered below.
        adapterRef.get()?.apply {
            this.bannerAd = bannerAd
        }
        bannerAd.setAdInteractionListener(this)
        bannerListener.g(bannerAd.bannerView, layoutParams)
    }

    override fun onAdShowed() {
        IronLog.ADAPTER_CALLBACK.j();
        bannerListener.c()
    }

    override fun onError(errorCode: Int, message: String) {
        EventUtils.logFormattedError(
            arrayOf<Any?>(errorCode, message),
            2,
            "Failed to load - error code = %s, message = %s",
            IronLog.ADAPTER_CALLBACK
        )
        // Only 20001 counts as no fill, so 20001 gives NO_FILL and every other code gives
        // INTERNAL; the raw code and message are passed on unchanged.
        val type = when (errorCode) {
            20001 -> AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
            else -> AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
        }
        
        bannerListener.d(type, errorCode, message)
    }
}
