/*
 * Receives AppLovin load, click, display, video and reward callbacks for one
 * AppLovinRewardedAdapter load and forwards them to a RewardedVideoAdListener. Load results also
 * set the adapter's loadedAd and adLoaded through a weak reference, and that is what allows the
 * adapter's show step to proceed. If the adapter has been collected, those updates are skipped but
 * the listener call still happens.
 */
package com.ironsource.adapters.applovin.rewarded

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.ironsource.adapters.applovin.AppLovinAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import java.lang.ref.WeakReference
import unnamed.EventUtils

class AppLovinRewardedListener(
    val listener: RewardedVideoAdListener,
    val adapterRef: WeakReference<AppLovinRewardedAdapter>
) : AppLovinAdLoadListener, AppLovinAdClickListener, AppLovinAdDisplayListener,
    AppLovinAdVideoPlaybackListener, AppLovinAdRewardListener {

    override fun adClicked(ad: AppLovinAd) {
        IronLog.ADAPTER_CALLBACK.j()
        listener.onAdClicked()
    }

    override fun adDisplayed(ad: AppLovinAd) {
        IronLog.ADAPTER_CALLBACK.j()
        listener.c()
    }

    override fun adHidden(ad: AppLovinAd) {
        IronLog.ADAPTER_CALLBACK.j()
        listener.onAdClosed()
    }

    override fun adReceived(ad: AppLovinAd) {
        IronLog.ADAPTER_CALLBACK.j()
        // The ad is stored and marked loaded before the mediation listener is told, so a show
        // triggered from that notification finds both fields set.
        adapterRef.get()?.loadedAd = ad
        adapterRef.get()?.adLoaded = true
        listener.l()
    }

    override fun failedToReceiveAd(errorCode: Int) {
        val errorMessage = AppLovinAdapter.errorMessage(errorCode)
        EventUtils.logFormattedError(arrayOf<Any?>(errorCode, errorMessage), 2,
            "Failed to load, errorCode = %s, errorMessage = %s", IronLog.ADAPTER_CALLBACK)
        // Clears adLoaded so that the adapter's show step refuses until another load succeeds.
        adapterRef.get()?.adLoaded = false

        // Code 204 maps to no fill; any other code, e.g. -1, maps to internal. The original code
        // and message are forwarded either way.
        val errorType = if (errorCode == 204)
            AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
        else AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL

        listener.d(errorType, errorCode, errorMessage)
    }

    /**
     * These reward-validation callbacks only log; nothing is forwarded to the listener for them.
     */
    override fun userOverQuota(ad: AppLovinAd, map: Map<String, String>) {
        IronLog.ADAPTER_CALLBACK.j()
    }

    override fun userRewardRejected(ad: AppLovinAd, map: Map<String, String>) {
        IronLog.ADAPTER_CALLBACK.j()
    }

    override fun userRewardVerified(ad: AppLovinAd, map: Map<String, String>) {
        IronLog.ADAPTER_CALLBACK.j()
    }

    override fun validationRequestFailed(ad: AppLovinAd, errorCode: Int) {
        IronLog.ADAPTER_CALLBACK.j()
    }

    override fun videoPlaybackBegan(ad: AppLovinAd) {
        IronLog.ADAPTER_CALLBACK.j()
        listener.b()
    }

    /**
     * A full view makes two listener calls and a partial one makes only the first, e.g.
     * fullyWatched false at playbackPercent 50.0.
     */
    override fun videoPlaybackEnded(ad: AppLovinAd, playbackPercent: Double, fullyWatched: Boolean) {
        IronLog.ADAPTER_CALLBACK.j()
        listener.j()
        if (fullyWatched) {
            listener.n()
        }
    }
}
