/*
 * Wraps a Facebook rewarded video for the LevelPlay rewarded base class. Each overridden entry
 * point checks its input, logs, and hands the real work to a runnable posted on the main thread.
 * The adLoaded flag is shared with FacebookRewardedListener. Both a and d clear it before posting,
 * and only the listener's onAdLoaded sets it again. y reads it to refuse a show that comes before
 * a successful load.
 */
package com.ironsource.adapters.facebook.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.facebook.ads.RewardedVideoAd
import com.ironsource.adapters.facebook.FacebookAdapter
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.ironsource.mediationsdk.p
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo
import unnamed.DelayedRunnable
import unnamed.EventUtils
import unnamed.RewardedLoadRunnable
import unnamed.RewardedShowRunnable

class FacebookRewardedAdapter(adNetworkSettings: NetworkSettings) : LevelPlayBaseRewardedVideo<FacebookAdapter>(adNetworkSettings) {
    
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread, whichever thread
     * called in.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    
    var rewardedVideoAd : RewardedVideoAd? = null
    var rewardedListener: FacebookRewardedListener? = null
    /**
     * Written here and by FacebookRewardedListener through a weak reference, and read by y as the
     * only gate for showing.
     */
    var adLoaded = false

    override fun a(adData: AdData) {
        IronLog.ADAPTER_API.j()
        adLoaded = false
        mainHandler.post(DelayedRunnable(this, 5))
    }
    
    /**
     * A missing or empty placementId stops the call with error 1002 before anything is posted. For
     * example, a null value is logged as an empty string and then rejected.
     */
    override fun d(adData: AdData, context: Context, serverData: AdapterAdListener) {
        val listener = serverData as RewardedVideoAdListener
        val placementId = adData.c("placementId")
        EventUtils.logFormatted(arrayOf<Any?>(placementId.orEmpty()), 1, "placementId = %s", IronLog.ADAPTER_API)
        if (placementId.isNullOrEmpty()) {
            val errMsg = String.format("Missing params - %s", "placementId")
            IronLog.INTERNAL.d(errMsg)
            listener.d(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, errMsg)
            return
        }

        val serverToken = adData.a
        p.t()
        // The runnable gets the application context instead of the caller's, so the pending post
        // does not hold on to a shorter-lived context.
        val appContext = context.applicationContext
        // Cleared before posting, so a show request made while this load is pending is refused
        // until onAdLoaded sets the flag again.
        adLoaded = false
        mainHandler.post(RewardedLoadRunnable(this, appContext, placementId, listener, serverToken, 2))
    }

    /**
     * When C() returns null, the callback gets a failure message; otherwise the context and
     * callback go to FacebookAdapter.c.
     */
    override fun m(adData: AdData?, context: Context, callback: BiddingDataCallback) {
        IronLog.ADAPTER_API.j()

        val adapter = C()
        if (adapter == null) {
            IronLog.INTERNAL.d("Network adapter is null")
            callback.b("Network adapter is null")
        } else {
            FacebookAdapter.c(context, callback)
        }
    }

    override fun y(adData: AdData, activity: Activity, serverData: AdapterAdListener) {
        val listener = serverData as RewardedVideoAdListener
        IronLog.ADAPTER_API.j()
        // A show is refused with 1001 unless the listener has marked the ad as loaded since the
        // last reset.
        if (!adLoaded) {
            IronLog.INTERNAL.d("ad is not available")
            listener.a(1001, "ad is not available")
            return
        } else {
            mainHandler.post(RewardedShowRunnable(this, listener, 2))
        }
    }
}
