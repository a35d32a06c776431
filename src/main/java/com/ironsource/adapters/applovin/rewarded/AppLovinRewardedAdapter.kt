/*
 * Loads and shows AppLovin rewarded ads for one mediation rewarded-video instance, with one zone
 * id per instance. d reads the zone id from the ad data and reserves it in the shared inUseZoneIds
 * set. It then asks the AppLovin ad service to load into a new AppLovinRewardedListener, which
 * later fills loadedAd and adLoaded through a weak reference. y shows the stored ad only after
 * that callback has set adLoaded. Both y and a release the reserved zone so another instance can
 * load it.
 */
package com.ironsource.adapters.applovin.rewarded

import android.app.Activity
import android.content.Context
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.ironsource.adapters.applovin.AppLovinAdapter
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.ironsource.mediationsdk.p
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo
import unnamed.EventUtils
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class AppLovinRewardedAdapter(networkSettings: NetworkSettings) : LevelPlayBaseRewardedVideo<AppLovinAdapter>(networkSettings) {

    /**
     * Created in d for the reserved zone; y shows through it only while adLoaded is true.
     */
    var incentivizedAd: AppLovinIncentivizedInterstitial? = null

    var rewardedListener: AppLovinRewardedListener? = null
    /**
     * Written by AppLovinRewardedListener.adReceived, which also sets adLoaded; failedToReceiveAd
     * clears adLoaded.
     */
    var loadedAd: AppLovinAd? = null
    var adLoaded = false

    /**
     * Zone this instance has reserved in inUseZoneIds; null when nothing is reserved, so a and y
     * remove at most one entry.
     */
    var zoneId: String? = null

    /**
     * adLoaded is left unchanged here, but y still refuses afterwards because incentivizedAd is
     * null.
     */
    override fun a(adData: AdData) {
        IronLog.ADAPTER_API.j()
        zoneId?.let {
            inUseZoneIds.remove(it)
        }
        zoneId = null
        incentivizedAd = null
        rewardedListener = null
        loadedAd = null
    }

    override fun d(adData: AdData, context: Context, adapterAdListener: AdapterAdListener) {
        val adListener = adapterAdListener as RewardedVideoAdListener
        val adUnitZoneId = adData.c("zoneId")
        EventUtils.logFormatted(arrayOf<Any?>(adUnitZoneId ?: ""), 1, "zoneId = %s", IronLog.ADAPTER_API)

        // A null or empty zone id fails with 1002 before anything is reserved.
        if (adUnitZoneId.isNullOrEmpty()) {
            val errorMessage = "Missing params - %s".format("zoneId")
            IronLog.INTERNAL.d(errorMessage)
            adListener.d(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, errorMessage)
            return
        }

        // A zone already reserved by any instance is refused with 1000, so a second load for that
        // zone through this path never reaches the SDK.
        if (!inUseZoneIds.contains(adUnitZoneId)) {
            // A missing SDK fails before the zone is reserved, leaving it free for a later
            // attempt.
            val sdk = AppLovinAdapter.sdk ?: run {
                val message = "AppLovin SDK instance is null"
                IronLog.INTERNAL.d(message)
                adListener.d(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1000, message)
                return
            }
            inUseZoneIds.add(adUnitZoneId)
            zoneId = adUnitZoneId

            // Reset so that a show between this load and its callback is refused.
            adLoaded = false
            // The listener holds the adapter only weakly, so callbacks after the adapter is gone
            // still reach adListener but update no adapter fields.
            rewardedListener = AppLovinRewardedListener(adListener, WeakReference(this))
            incentivizedAd = AppLovinIncentivizedInterstitial(adUnitZoneId)

            // The result arrives later, through rewardedListener's adReceived or
            // failedToReceiveAd.
            sdk.adService.loadNextAdForZoneId(adUnitZoneId, rewardedListener)
        } else {
            val errorMessage = "Rewarded video load request skipped. A rewarded video ad with the same configuration is currently in use"
            IronLog.INTERNAL.d(errorMessage)
            adListener.d(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1000, errorMessage)
        }
    }

    override fun y(adData: AdData, activity: Activity, listener: AdapterAdListener) {
        val adListener = listener as RewardedVideoAdListener
        IronLog.ADAPTER_API.j()
        // The zone is released as soon as a show is attempted, whether or not an ad is available.
        zoneId?.let {
            inUseZoneIds.remove(it)
        }
        zoneId = null
        // Shows only if d created incentivizedAd and a load callback set adLoaded; otherwise the
        // error branch reports 1001. rewardedListener is passed in every listener slot of show.
        incentivizedAd?.takeIf { adLoaded }?.let {
            p.t()
            it.show(loadedAd, rewardedListener, rewardedListener, rewardedListener, rewardedListener)
        } ?: run {
            val error = "Ad is not available"
            IronLog.INTERNAL.d(error)
            adListener.a(1001, error)
        }
    }

    companion object {
        // Zone ids taken by an adapter instance; a second load for the same zone is refused
        val inUseZoneIds: MutableSet<String> = Collections.newSetFromMap<String>(ConcurrentHashMap<String, Boolean>())
    }
}
