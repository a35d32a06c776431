/*
 * Loads and shows Pangle interstitials for the mediation layer. d checks the slot, the network
 * adapter and the child-user flag, clears adReady, creates a PangleInterstitialListener that holds
 * this adapter weakly, and posts the load to the main-thread handler. That listener stores the
 * loaded ad in interstitialAd and sets adReady, and y needs both before it posts the show. a
 * clears the ad, the listener and the flag. m sends bidding requests on to PangleAdapter.c.
 */
package com.ironsource.adapters.pangle.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.ironsource.adapters.pangle.PangleAdapter
import com.ironsource.adapters.pangle.PangleConstants
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseInterstitial
import java.lang.ref.WeakReference
import unnamed.EventUtils
import unnamed.LoadAdRunnable
import unnamed.RewardedShowRunnable

class PangleInterstitialAdapter(networkSettings: NetworkSettings) :
    LevelPlayBaseInterstitial<PangleAdapter>(networkSettings) {
    
    val handler = Handler(Looper.getMainLooper())
    var interstitialAd: PAGInterstitialAd? = null
    /**
     * The adapter holds the listener strongly, while the listener holds the adapter only weakly.
     */
    var listener: PangleInterstitialListener? = null
    /**
     * Set to false at the start of each load, after a load error and in a; set to true only once
     * onAdLoaded has run.
     */
    var adReady = false
    override fun m(
        data: AdData?,
        context: Context,
        callback: BiddingDataCallback
    ) {
        // A null data gives a null slotId, which is logged as an empty string and still passed to
        // PangleAdapter.c.
        val slotId: String? = data?.c("slotID")
        
        IronLog.ADAPTER_API.k("slotId = ${slotId ?: ""}")
        C() ?: run {
            IronLog.INTERNAL.d("network adapter is null")
            callback.b("network adapter is null")
            return
        }
        PangleAdapter.c(context, slotId, callback)
    }
    
    override fun y(data: AdData, activity: Activity, adListener: AdapterAdListener) {
        // The cast throws if the mediation layer passes a listener that is not an
        // InterstitialAdListener.
        val adapterListener = adListener as InterstitialAdListener
        // Failures are reported in order: a null C() gives 1000, PangleAdapter.e() returning true
        // gives 20002, then a missing or unready ad gives 1001.
        IronLog.ADAPTER_API.j()
        (C() ?: run {
            IronLog.INTERNAL.d("network adapter is null")
            adapterListener.a(1000, "network adapter is null")
            return
        }).takeIf { !PangleAdapter.e() }
            ?: run {
                val message = String.format("Child user - %s", PangleConstants.Logs.UNSUPPORTED_CHILD_USER)
                IronLog.INTERNAL.d(message)
                adapterListener.a(20002, message)
                return
            }
        
        // For example, after a second d call the previous ad is still stored but adReady is false,
        // so show fails with 1001 until onAdLoaded runs again.
        interstitialAd
            ?.takeIf { adReady }
            ?: kotlin.run {
                adapterListener.a(1001, PangleConstants.Logs.NO_AD_TO_SHOW)
                return
            }
            
        // Runs on the main thread
        handler.post(RewardedShowRunnable(this, activity, 19.toByte()))
    }

    override fun d(
        data: AdData,
        context: Context,
        adListener: AdapterAdListener
    ) {
        val interstitialListener = adListener as InterstitialAdListener
        
        val slotId = data.c("slotID")
        
        EventUtils.logFormatted(arrayOf<Any?>(slotId), 1, "slotId = %s", IronLog.ADAPTER_API)
        
        // Load runs the same checks, but reports through d with an error type: a null or empty
        // slotID gives 1002, a null C() gives 1000, and a child user gives 20002.
        slotId
            ?.takeIf { it.isNotEmpty() }
            ?: kotlin.run {
                val message = String.format("Missing param - %s", "slotID")
                IronLog.INTERNAL.d(message)
                interstitialListener.d(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, message)
                return
            }
        
        (C() ?: run {
            IronLog.INTERNAL.d("network adapter is null")
            interstitialListener.d(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1000, "network adapter is null")
            return
        }).takeIf { !PangleAdapter.e() }
            ?: run {
                val message = String.format("Child user - %s", PangleConstants.Logs.UNSUPPORTED_CHILD_USER)
                IronLog.INTERNAL.d(message)
                interstitialListener.d(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 20002, message)
                return
            }
        
        // Cleared before the new load so the previously loaded ad cannot be shown while this load
        // is pending.
        adReady = false;
        // A new listener is made for each load and replaces the previous one held in listener.
        listener = PangleInterstitialListener(interstitialListener, WeakReference(this))
        val request = PAGInterstitialRequest()
        request.setAdString(data.a)
        // Runs on the main thread
        handler.post(LoadAdRunnable(22.toByte(), request, this, slotId))
    }
    
    /**
     * Clears all load state, so y reports 1001 until another load completes.
     */
    override fun a(data: AdData) {
        IronLog.ADAPTER_API.j()
        interstitialAd = null
        listener = null
        adReady = false;
    }
}
