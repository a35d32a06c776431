/*
 * Receives load and event callbacks for an interstitial, logs each one and forwards it to an
 * InterstitialAdListener. On load it stores the ad and the loadInProgress flag on the adapter,
 * reached through a weak reference. If that adapter has been collected, those updates are skipped
 * but the listener is still called. Load failures are turned into an error type, an ordinal code
 * and a combined message before they are forwarded.
 */
package com.ironsource.adapters.admob.interstitial

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.ironsource.adapters.admob.AdMobAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.logger.IronLog
import java.lang.ref.WeakReference

internal class AdMobInterstitialListener(
        private val adListener: InterstitialAdListener,
        private val adapterRef: WeakReference<AdMobInterstitialAdapter>
) : AdLoadCallback<InterstitialAd>, InterstitialAdEventCallback {

    override fun onAdFailedToLoad(error: LoadAdError) {
        IronLog.ADAPTER_CALLBACK.f("failed to load, error code = %s, message = %s".format(error.a(), error.b()))

        adapterRef.get()?.loadInProgress = false
        // The error type comes from AdMobAdapter.a, and the code is the ordinal of error.a(), so
        // reordering that enum changes the reported numbers.
        AdMobAdapter.a(error.a()).let { errorType ->
            val errorCode = error.a().ordinal
            val errorMessage = "${error.b()} (${error.a()})"
            adListener.d(
                    errorType,
                    errorCode,
                    errorMessage
            )
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        IronLog.ADAPTER_CALLBACK.j()
        adapterRef.get()?.interstitialAd = ad
        adapterRef.get()?.loadInProgress = false

        // When the creative id is null or empty, l() is called with no map; otherwise m() receives
        // the id under the key "creativeId".
        ad.responseInfo?.d()?.takeIf { it.isNotEmpty() }?.let { creativeId ->
            IronLog.ADAPTER_CALLBACK.k("creativeId = %s".format(creativeId))
            adListener.m(
                    mapOf("creativeId" to creativeId)
            )
        } ?: run {
            adListener.l()
        }
    }

    override fun onAdImpression() {
        IronLog.ADAPTER_CALLBACK.j()
        adListener.c()
    }

    override fun onAdClicked() {
        IronLog.ADAPTER_CALLBACK.j()
        adListener.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        IronLog.ADAPTER_CALLBACK.j()
        adListener.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(e: FullScreenContentError) {
        // Show failures always report code 1000; only the message changes, with e.e first and e.d
        // in parentheses.
        val message = "${e.e} (${e.d})"
        IronLog.ADAPTER_CALLBACK.f("failed to show - %s".format(message))
        adListener.a(
                1000,
                message
        )
    }
}
