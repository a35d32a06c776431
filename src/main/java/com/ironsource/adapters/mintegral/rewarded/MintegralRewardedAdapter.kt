/*
 * Wraps Mintegral bidding rewarded videos for the LevelPlay base rewarded video class. `d`
 * validates the unitId and reserves the placement id in a set shared by all instances. It then
 * creates an `MBBidRewardVideoHandler` with a `MintegralRewardedListener` and hands it the bid
 * response. `m` passes the ids on to `MintegralAdapter.c`. `y` frees the reservation and, only
 * with a ready bid, calls `p.t()` then `showFromBid`, and `a` frees the reservation and discards
 * the handler. A reserved placement id blocks every other instance until this one reaches `y` or
 * `a`.
 */
package com.ironsource.adapters.mintegral.rewarded

import android.app.Activity
import android.content.Context

import com.ironsource.adapters.mintegral.MintegralAdapter
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.ironsource.mediationsdk.p
import com.mbridge.msdk.mbbid.out.BidConstants
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import unnamed.EventUtils

class MintegralRewardedAdapter(networkSettings: NetworkSettings) :
    LevelPlayBaseRewardedVideo<MintegralAdapter>(networkSettings) {

    /**
     * Set once the listener is attached. `a` clears it, which sends any later `y` to the 1001
     * branch.
     */
    private var rewardedHandler: MBBidRewardVideoHandler? = null
    /**
     * Holds the id this instance reserved, so only that id is removed from `activePlacements`. It
     * stays null when `placementId` is null, so null ids are never reserved.
     */
    private var currentPlacementId: String? = null

    companion object {
        // Placement ids currently loaded or shown, shared by all instances
        private val activePlacements = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    }

    override fun d(adData: AdData, context: Context, listener: AdapterAdListener) {
        listener as RewardedVideoAdListener
        val bidResponse = adData.a
        val placementId = adData.c("placementId")
        val unitId = adData.c("unitId")
        EventUtils.logFormatted(
            arrayOf<Any?>(placementId ?: "", unitId ?: ""), 2, "placementId = %s, unitId = %s", IronLog.ADAPTER_API
        )

        // A null or empty unitId fails with code 1002 before any reservation, leaving the shared
        // set unchanged.
        if (unitId.isNullOrEmpty()) {
            val errorMsg = String.format("Missing param - %s", "unitId")
            IronLog.INTERNAL.d(errorMsg)
            listener.d(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, errorMsg)
            return
        } else {
            // If one instance holds placement P, another instance's request for P fails with code
            // 1000 until the holder passes through `y` or `a`. A null `placementId` never matches.
            if (placementId != null && activePlacements.contains(placementId)) {
                val msg = "Rewarded video load request skipped. A rewarded video ad with the same configuration is currently in use"
                IronLog.INTERNAL.d(msg)
                listener.d(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1000, msg)
                return
            }

            // The id is reserved before the handler exists and stays reserved until `y` or `a`
            // removes it.
            placementId?.let {
                activePlacements.add(it)
                currentPlacementId = it
            }

            // The handler receives the application context, not the context given to `d`.
            val handler = MBBidRewardVideoHandler(context.applicationContext, placementId, unitId)
            handler.setRewardVideoListener(
                MintegralRewardedListener(listener, handler)
            )

            rewardedHandler = handler

            EventUtils.logFormatted(
                arrayOf<Any?>(placementId, unitId, bidResponse), 3,
                "load rewarded video with placementId=%s unitId=%s serverData=%s", IronLog.ADAPTER_API
            )
            // The raw bid response goes to `loadFromBid`. The handler's events go to the
            // `MintegralRewardedListener` set above.
            rewardedHandler?.loadFromBid(bidResponse)
        }
    }

    override fun m(adData: AdData?, context: Context, callback: BiddingDataCallback) {
        val adapter = C()

        // A null result from `C()` reports the message through `callback.b` and skips
        // `MintegralAdapter.c`.
        if (adapter == null) {
            val msg = "Adapter is not available"
            IronLog.INTERNAL.d(msg)
            callback.b(msg)
            return
        }

        // With a null `adData`, both ids reach `MintegralAdapter.c` as null.
        val placementId = adData?.c("placementId")
        val unitId = adData?.c("unitId")

        MintegralAdapter.c(context, BidConstants.BID_FILTER_VALUE_AD_TYPE_REWARD_VIDEO, placementId, unitId, callback)
    }

    override fun y(adData: AdData, activity: Activity, listener: AdapterAdListener) {
        listener as RewardedVideoAdListener
        val placementId = adData.c("placementId")
        EventUtils.logFormatted(arrayOf<Any?>(placementId), 1, "placementId = %s", IronLog.ADAPTER_API)

        // The reservation is freed before the readiness check, so the placement is released even
        // on the code 1001 path.
        currentPlacementId?.let {
            activePlacements.remove(it)
        }
        currentPlacementId = null

        // The `== true` test treats a null handler exactly like a bid that is not ready.
        if (rewardedHandler?.isBidReady == true) {
            // `p.t()` runs only on the ready path, just before `showFromBid`.
            p.t()
            rewardedHandler?.showFromBid(activity)
        } else {
            listener.a(1001, "Ad not available")
        }
    }

    override fun a(adData: AdData) {
        val placementId = adData.c("placementId")
        EventUtils.logFormatted(arrayOf<Any?>(placementId), 1, "placementId = %s", IronLog.ADAPTER_API)

        currentPlacementId?.let {
            activePlacements.remove(it)
        }
        currentPlacementId = null
        // Clearing the handler means a later `y` reports code 1001 until `d` creates a new one.
        rewardedHandler = null
    }
}
