/*
 * Wraps Mintegral bidding interstitials for the LevelPlay base interstitial class. `d` checks the
 * unitId and reserves the placement id in a set shared by every instance. It then builds an
 * `MBBidNewInterstitialHandler` with a `MintegralInterstitialListener` and passes it the bid
 * response. `m` hands the ids to `MintegralAdapter.c`. `y` releases the reservation and shows the
 * ad only when the handler has a ready bid, and `a` releases the reservation and drops the
 * handler. A placement id reserved here blocks every other instance until this one runs `y` or
 * `a`.
 */
package com.ironsource.adapters.mintegral.interstitial

import android.app.Activity
import android.content.Context

import com.ironsource.adapters.mintegral.MintegralAdapter
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.mbridge.msdk.mbbid.out.BidConstants
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseInterstitial

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import unnamed.EventUtils

class MintegralInterstitialAdapter(networkSettings: NetworkSettings) :
    LevelPlayBaseInterstitial<MintegralAdapter>(networkSettings) {

    /**
     * Assigned only after the listener is attached. `a` resets it to null, after which `y` reports
     * code 1001.
     */
    private var interstitialHandler: MBBidNewInterstitialHandler? = null
    /**
     * Records the id this instance put into `activePlacements`, so `y` and `a` remove only that
     * one. It stays null when `placementId` is null, so null ids are never reserved.
     */
    private var currentPlacementId: String? = null

    companion object {
        // Placement ids currently loaded or shown, shared by all instances
        private val activePlacements = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    }

    override fun d(adData: AdData, context: Context, listener: AdapterAdListener) {
        listener as InterstitialAdListener
        val bidResponse = adData.a
        val placementId = adData.c("placementId")
        val unitId = adData.c("unitId")
        EventUtils.logFormatted(
            arrayOf<Any?>(placementId ?: "", unitId ?: ""), 2, "placementId = %s, unitId = %s", IronLog.ADAPTER_API
        )

        // A null or empty unitId fails with code 1002 before anything is reserved, so
        // `activePlacements` is left untouched.
        if (unitId.isNullOrEmpty()) {
            val errorMsg = String.format("Missing param - %s", "unitId")
            IronLog.INTERNAL.d(errorMsg)
            listener.d(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, errorMsg)
            return
        } else {
            // If instance A holds placement P, a request from instance B for P fails with code
            // 1000 until A passes through `y` or `a`. A null `placementId` skips this check.
            if (placementId != null && activePlacements.contains(placementId)) {
                val msg = "Interstitial load request skipped. An interstitial ad with the same configuration is currently in use"
                IronLog.INTERNAL.d(msg)
                listener.d(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1000, msg)
                return
            }

            // The id is reserved before the handler is built and stays in the shared set until `y`
            // or `a` removes it.
            placementId?.let {
                activePlacements.add(it)
                currentPlacementId = it
            }

            // Only the application context goes to the handler, never the context passed into `d`.
            val handler = MBBidNewInterstitialHandler(context.applicationContext, placementId, unitId)
            handler.setInterstitialVideoListener(
                MintegralInterstitialListener(listener, handler)
            )

            interstitialHandler = handler

            EventUtils.logFormatted(
                arrayOf<Any?>(placementId, unitId, bidResponse), 3,
                "load interstitial with placementId=%s unitId=%s serverData=%s", IronLog.ADAPTER_API
            )
            // The raw bid response goes to `loadFromBid`. The handler's events go to the
            // `MintegralInterstitialListener` set above.
            interstitialHandler?.loadFromBid(bidResponse)
        }
    }

    override fun m(adData: AdData?, context: Context, callback: BiddingDataCallback) {
        val adapter = C()

        // When `C()` yields null, `callback.b` receives the message and `MintegralAdapter.c` is
        // never reached.
        if (adapter == null) {
            val msg = "Adapter is not available"
            IronLog.INTERNAL.d(msg)
            callback.b(msg)
            return
        }

        // `adData` is nullable here, so both ids can reach `MintegralAdapter.c` as null.
        val placementId = adData?.c("placementId")
        val unitId = adData?.c("unitId")

        MintegralAdapter.c(context, BidConstants.BID_FILTER_VALUE_AD_TYPE_INTERSTITIAL_VIDEO, placementId, unitId, callback)
    }

    override fun y(adData: AdData, activity: Activity, listener: AdapterAdListener) {
        listener as InterstitialAdListener
        val placementId = adData.c("placementId")
        EventUtils.logFormatted(arrayOf<Any?>(placementId), 1, "placementId = %s", IronLog.ADAPTER_API)

        // The reservation is released before readiness is checked, so the placement is freed even
        // when this call ends with code 1001.
        currentPlacementId?.let {
            activePlacements.remove(it)
        }
        currentPlacementId = null

        // Comparing with `== true` sends a null handler and a not-ready bid down the same 1001
        // branch.
        if (interstitialHandler?.isBidReady == true) {
            interstitialHandler?.showFromBid(activity)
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
        // With the handler gone, every later `y` takes the 1001 branch until `d` builds a new one.
        interstitialHandler = null
    }
}
