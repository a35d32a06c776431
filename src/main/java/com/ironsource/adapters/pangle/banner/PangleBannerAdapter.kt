/*
 * Loads Pangle banners for the mediation layer. m sends bidding requests on to PangleAdapter.c. n
 * checks the slot, the network adapter and the child-user flag, then maps the size name to a
 * Pangle size and a matching container layout, and posts the load to the main-thread handler. Each
 * load builds its own PangleBannerListener, which holds this adapter weakly and stores the loaded
 * banner in bannerAd.
 */
package com.ironsource.adapters.pangle.banner

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.ironsource.S2
import com.ironsource.adapters.pangle.PangleAdapter
import com.ironsource.adapters.pangle.PangleConstants
import com.ironsource.mediationsdk.AdapterUtils
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseBanner
import java.lang.ref.WeakReference
import unnamed.DelayedRunnable
import unnamed.EventUtils
import unnamed.LoadAdRunnable

class PangleBannerAdapter(networkSettings: NetworkSettings) : LevelPlayBaseBanner<PangleAdapter>(networkSettings) {
    
    /**
     * Both n and a post to this handler, and because it is bound to the main looper their tasks
     * run in the order they were posted.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Null until PangleBannerListener.onAdLoaded stores the loaded banner here through its weak
     * reference; n itself never assigns it.
     */
    var bannerAd: PAGBannerAd? = null
    
    override fun m(
        data: AdData?,
        context: Context,
        callback: BiddingDataCallback
    ) {
        // data may be null, which gives a null slotId; it is logged as an empty string and still
        // passed to PangleAdapter.c.
        val slotId: String? = data?.c("slotID")
    
        IronLog.ADAPTER_API.k("slotId = ${slotId ?: ""}")
        // A null C() ends the call with a failure on the bidding callback, so PangleAdapter.c is
        // never reached.
        C() ?: run {
            IronLog.INTERNAL.d("network adapter is null")
            callback.b("network adapter is null")
            return
        }
        PangleAdapter.c(context, slotId, callback)
    }
    
    override fun n(data: AdData, activity: Activity, size: ISBannerSize, bannerListener: S2) {
        val sizeName = size.c
        val slotId = data.c("slotID")
        
        EventUtils.logFormatted(arrayOf<Any?>(slotId), 1, "slotId = %s", IronLog.ADAPTER_API)
        
        // Checks run in a fixed order, and each one reports and returns on failure: a null or
        // empty slotID gives 1002, a null C() gives 1000, and PangleAdapter.e() returning true
        // gives 20002.
        slotId
            ?.takeIf { it.isNotEmpty() }
            ?: kotlin.run {
                val message = String.format("Missing param - %s", "slotID")
                IronLog.INTERNAL.d(message)
                bannerListener.d(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, message)
                return
            }
    
        (C() ?: run {
            IronLog.INTERNAL.d("network adapter is null")
            bannerListener.d(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1000, "network adapter is null")
            return
        }).takeIf { !PangleAdapter.e() }
            ?: run {
                val message = String.format("Child user - %s", PangleConstants.Logs.UNSUPPORTED_CHILD_USER)
                IronLog.INTERNAL.d(message)
                bannerListener.d(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 20002, message)
                return
            }
        
        val context = activity.applicationContext
        // This mapping and the layout mapping below must stay in step. For example, SMART with
        // AdapterUtils.b(context) false gives BANNER_W_320_H_50 here and AdapterUtils.a of 320 and
        // 50 below. Any other size name gives a 0 by 0 size in both.
        val adSize = when (sizeName) {
            "BANNER" -> PAGBannerSize.BANNER_W_320_H_50
            "SMART" -> {
                if (AdapterUtils.b(context)) {
                    PAGBannerSize.BANNER_W_728_H_90
                } else {
                    PAGBannerSize.BANNER_W_320_H_50
                }
            }
            "RECTANGLE" -> PAGBannerSize.BANNER_W_300_H_250
            else -> PAGBannerSize(0, 0)
        };
        
        val layoutParams = when(sizeName) {
            "BANNER" -> FrameLayout.LayoutParams(
                AdapterUtils.a(context, 320),
                AdapterUtils.a(context, 50)
            )
            "SMART" -> {
                if (AdapterUtils.b(context)) {
                    FrameLayout.LayoutParams(
                        AdapterUtils.a(context, 728),
                        AdapterUtils.a(context, 90)
                    )
                } else {
                    FrameLayout.LayoutParams(
                        AdapterUtils.a(context, 320),
                        AdapterUtils.a(context, 50)
                    )
                }
            }
            "RECTANGLE" -> FrameLayout.LayoutParams(
                AdapterUtils.a(context, 300),
                AdapterUtils.a(context, 250)
            )
            else -> FrameLayout.LayoutParams(0, 0)
        }
        
        layoutParams.gravity = Gravity.CENTER
        
        // The weak reference lets the listener store the loaded ad in bannerAd without keeping
        // this adapter reachable.
        val listener = PangleBannerListener(layoutParams, bannerListener, WeakReference(this))
        val request = PAGBannerRequest(adSize)
        request.setAdString(data.a)
        // Runs on the main thread
        handler.post(LoadAdRunnable(21.toByte(), request, listener, slotId))
    }
    
    /**
     * Only logs and posts to the handler; this method does not clear bannerAd itself.
     */
    override fun a(data: AdData) {
        IronLog.ADAPTER_API.j()
        // Runs on the main thread
        handler.post(DelayedRunnable(this, 27.toByte()))
    }
}
