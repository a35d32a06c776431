/*
 * Receives Facebook rewarded video callbacks and passes each one on to the mediation
 * RewardedVideoAdListener. Along the way it updates the adapter's adLoaded flag through a
 * WeakReference, so it never keeps the adapter alive. The closed flag allows one close report per
 * impression, from whichever of onRewardedVideoClosed and onRewardedVideoActivityDestroyed comes
 * first; onLoggingImpression clears it.
 */
package com.ironsource.adapters.facebook.rewarded

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAdExtendedListener
import com.ironsource.adapters.facebook.FacebookAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.logger.IronLog
import java.lang.ref.WeakReference
import unnamed.EventUtils

class FacebookRewardedListener(val listener: RewardedVideoAdListener, val adapterRef: WeakReference<FacebookRewardedAdapter>): RewardedVideoAdExtendedListener {
    /* When set, errors are reported as show failures instead of load failures */
    var forwardErrors = false

    var closed = false
    override fun onAdClicked(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.j()
        listener.onAdClicked()
    }

    override fun onAdLoaded(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.j()
        // If the adapter has been garbage collected, get() returns null and the flag update is
        // skipped, but the listener is still notified.
        adapterRef.get()?.adLoaded = true
        listener.l()
    }

    override fun onError(ad: Ad, error: AdError) {
        EventUtils.logFormattedError(arrayOf<Any?>(error.errorCode, error.errorMessage), 2,
            "Failed to load, errorCode = %s, errorMessage = %s", IronLog.ADAPTER_CALLBACK)
        // forwardErrors picks which listener method receives the error. Only the else branch
        // clears adLoaded and maps the error through FacebookAdapter.a.
        if (forwardErrors) {
            listener.a(error.errorCode, error.errorMessage)
        } else {
            adapterRef.get()?.adLoaded = false
            listener.d(FacebookAdapter.a(error), error.errorCode, error.errorMessage)
        }
    }

    override fun onLoggingImpression(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.j()
        closed = false
        listener.c()
    }

    override fun onRewardedVideoActivityDestroyed() {
        IronLog.ADAPTER_CALLBACK.j()
        // Guards against a second onAdClosed when the activity is destroyed after the close
        // callback has already run.
        if (!closed) {
            closed = true
            listener.onAdClosed()
        }
    }

    override fun onRewardedVideoClosed() {
        IronLog.ADAPTER_CALLBACK.j()
        if (!closed) {
            closed = true
            listener.onAdClosed()
        }
    }

    override fun onRewardedVideoCompleted() {
        IronLog.ADAPTER_CALLBACK.j()
        listener.n()
    }
}
