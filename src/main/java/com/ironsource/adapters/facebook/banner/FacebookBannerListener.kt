/*
 * Forwards events from one Facebook AdView to an S2 listener. When a load completes, it passes on
 * the view together with the layout params given at construction. Errors are logged, typed through
 * FacebookAdapter.adapterErrorType and forwarded with Facebook's own code and message.
 */
package com.ironsource.adapters.facebook.banner

import android.widget.FrameLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdView
import com.ironsource.S2
import com.ironsource.adapters.facebook.FacebookAdapter
import com.ironsource.mediationsdk.logger.IronLog
import unnamed.EventUtils

class FacebookBannerListener(
    val listener: S2,
    val adView: AdView,
    val layoutParams: FrameLayout.LayoutParams
) : AdListener {

    override fun onAdClicked(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.j()
        listener.onAdClicked()
    }

    override fun onAdLoaded(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.j()
        // The same adView and layoutParams instances are handed over on every load callback.
        listener.g(adView, layoutParams)
    }

    override fun onError(ad: Ad, error: AdError) {
        EventUtils.logFormattedError(
            arrayOf<Any?>(error.errorCode, error.errorMessage), 2,
            "Failed to load, errorCode = %s, errorMessage = %s", IronLog.ADAPTER_CALLBACK)
        val errorType = FacebookAdapter.adapterErrorType(error)
        listener.d(errorType, error.errorCode, error.errorMessage)
    }

    override fun onLoggingImpression(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.j()
        listener.c()
    }
}
