/*
 * Forwards Facebook interstitial callbacks to an InterstitialAdListener and keeps the owning
 * FacebookInterstitialAdapter's adLoaded flag in step through a weak reference. The closed flag
 * ensures that dismissal and activity destruction together report a close only once per
 * impression. forwardErrors selects which of two listener paths an error takes.
 */
package com.ironsource.adapters.facebook.interstitial

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdExtendedListener
import com.ironsource.adapters.facebook.FacebookAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.logger.IronLog
import java.lang.ref.WeakReference
import unnamed.EventUtils

class FacebookInterstitialListener(
    val listener: InterstitialAdListener,
    val adapterRef: WeakReference<FacebookInterstitialAdapter>
) : InterstitialAdExtendedListener {
    /**
     * Set by dismissal or by the first activity destruction and reset on each impression. A
     * sequence of impression, dismiss, destroy therefore reports one close.
     */
    var closed = false
    // When set, errors are reported as show failures instead of load failures
    var forwardErrors = false
    override fun onAdClicked(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.j()
        listener.onAdClicked()
    }

    override fun onAdLoaded(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.j()
        adapterRef.get()?.adLoaded = true
        listener.l()
    }

    override fun onError(ad: Ad, error: AdError) {
        EventUtils.logFormattedError(arrayOf<Any?>(error.errorCode, error.errorMessage), 2,
            "Failed to load, errorCode = %s, errorMessage = %s", IronLog.ADAPTER_CALLBACK)
        // adLoaded changes only on the load-error path; errors in the forwarded path leave it as
        // it is.
        if (forwardErrors) {
            listener.a(error.errorCode, error.errorMessage)
        } else {
            adapterRef.get()?.adLoaded = false
            listener.d(FacebookAdapter.adapterErrorType(error),
                error.errorCode,
                error.errorMessage)
        }
    }

    /**
     * Reports a close only if dismissal has not already reported one since the last impression.
     */
    override fun onInterstitialActivityDestroyed() {
        IronLog.ADAPTER_CALLBACK.j()
        if (!closed) {
            closed = true
            listener.onAdClosed()
        }
    }

    override fun onInterstitialDismissed(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.j()
        if (!closed) {
            closed = true
            listener.onAdClosed()
        }
    }

    override fun onInterstitialDisplayed(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.j()
    }

    override fun onLoggingImpression(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.j()
        closed = false
        listener.c()
    }

    /**
     * The rewarded callbacks of the extended interface only log.
     */
    override fun onRewardedAdCompleted() {
        IronLog.ADAPTER_CALLBACK.j()
    }

    override fun onRewardedAdServerFailed() {
        IronLog.ADAPTER_CALLBACK.j()
    }

    override fun onRewardedAdServerSucceeded() {
        IronLog.ADAPTER_CALLBACK.j()
    }
}
