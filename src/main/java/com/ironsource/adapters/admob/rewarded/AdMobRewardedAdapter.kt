/*
 * Validates the ad unit id, then posts load and show tasks to the main thread for rewarded ads. It
 * keeps rewardedAd, rewardedListener and isAdReady as state shared with those tasks. A load must
 * come before a show, since y() posts a show only when an ad is held and marked ready. a() clears
 * all three fields.
 */
package com.ironsource.adapters.admob.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.libraries.ads.mobile.sdk.common.AdFormat
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.ironsource.adapters.admob.AdMobAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo
import java.lang.ref.WeakReference
import unnamed.AdLoadTask
import unnamed.AdShowTask

internal class AdMobRewardedAdapter(networkSettings: NetworkSettings) :
        LevelPlayBaseRewardedVideo<AdMobAdapter>(networkSettings) {
    var rewardedAd: RewardedAd? = null
    var rewardedListener: AdMobRewardedListener? = null
    var isAdReady = false
    /**
     * Bound to the main looper, so load and show tasks run on the main thread whatever thread
     * calls in.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun a(adData: AdData) {
        IronLog.ADAPTER_API.j()
        rewardedAd = null
        rewardedListener = null
        isAdReady = false
    }

    override fun d(adData: AdData, context: Context, rewardedVideoAdListener: RewardedVideoAdListener) {
        val unitId = adData.c("adUnitId")
        IronLog.ADAPTER_API.k("adUnitId = %s".format(unitId))

        // A null or empty id fails at once with code 1002, and no load is posted.
        if (unitId.isNullOrEmpty()) {
            val errorMessage = "Missing param - %s".format("adUnitId")

            IronLog.INTERNAL.d(errorMessage)
            rewardedVideoAdListener.d(
                    AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                    1002,
                    errorMessage
            )
            return
        }

        // A null C() result reports code 1000; a non-null object of another type would throw
        // ClassCastException at this cast instead.
        val adapter = C() as AdMobAdapter? ?: run {
            IronLog.INTERNAL.d("Network adapter is null")
            rewardedVideoAdListener.d(
                    AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                    1000,
                    "Network adapter is null"
            )
            return
        }

        val adRequest = adData.a
        // Clearing readiness before posting means a show request made during the load is refused.
        isAdReady = false
        // Each load gets a new listener that holds only a weak reference to this adapter.
        rewardedListener = AdMobRewardedListener(rewardedVideoAdListener, WeakReference(this))
        handler.post(AdLoadTask(adRequest, adapter, unitId, adData, rewardedListener!!, 1.toByte()))
    }

    override fun m(adData: AdData, context: Context, biddingDataCallback: BiddingDataCallback) {
        C()?.let { networkAdapter ->
            networkAdapter.c(biddingDataCallback, AdFormat.REWARDED, null)
        } ?: run {
            IronLog.INTERNAL.d("Network adapter is null")
            // With no network adapter, the bidding callback receives the reason as text.
            biddingDataCallback.b("Network adapter is null")
        }
    }

    override fun y(adData: AdData, activity: Activity, rewardedVideoAdListener: RewardedVideoAdListener) {
        IronLog.ADAPTER_API.j()

        when {
            // Both conditions must hold; otherwise code 1001 is reported at once and nothing is
            // posted.
            rewardedAd != null && isAdReady -> handler.post(AdShowTask(this, activity, 5.toByte()))
            else -> {
                val errorMessage = "Ad not ready to display"
                IronLog.ADAPTER_API.d(errorMessage)
                rewardedVideoAdListener.a(1001, errorMessage)
            }
        }
    }
}
