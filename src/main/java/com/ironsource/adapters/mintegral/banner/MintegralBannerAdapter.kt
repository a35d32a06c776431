/*
 * Wraps a Mintegral banner for the LevelPlay banner base class. n requires a unitId, then turns
 * the requested ISBannerSize into two things: FrameLayout layout params sized through
 * AdapterUtils.a, and a Mintegral BannerSize. It then creates and configures an MBBannerView. A
 * MintegralBannerListener is built from the network listener, the view and the layout params, and
 * is attached before the view loads from the bid payload in adData.a. The view is kept in
 * bannerView, and each call to n replaces it.
 */
package com.ironsource.adapters.mintegral.banner

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import com.ironsource.S2
import com.ironsource.adapters.mintegral.MintegralAdapter
import com.ironsource.mediationsdk.AdapterUtils
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.mbridge.msdk.mbbid.out.BidConstants
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseBanner
import unnamed.DelayedRunnable
import unnamed.EventUtils

class MintegralBannerAdapter(adNetworkSettings: NetworkSettings) : LevelPlayBaseBanner<MintegralAdapter>(adNetworkSettings) {
    val mainHandler = Handler(Looper.getMainLooper())
    
    /**
     * Holds only the view created by the most recent call to n.
     */
    var bannerView : MBBannerView? = null

    override fun a(adData: AdData) {
        IronLog.ADAPTER_API.j()
        mainHandler.post(DelayedRunnable(this, 24))
    }

    override fun m(adData: AdData?, context: Context, callback: BiddingDataCallback) {
        if (C() == null) {
            IronLog.INTERNAL.d("Adapter is not available")
            callback.b("Adapter is not available")
        } else {
            // adData may be null here, in which case both ids are null and are passed on that way.
            val placementId = adData?.c("placementId")
            val unitId = adData?.c("unitId")
            MintegralAdapter.c(context, BidConstants.BID_FILTER_VALUE_AD_TYPE_BANNER, placementId, unitId, callback)
        }
    }

    override fun n(adData: AdData, activity: Activity, size: ISBannerSize, networkListener: S2) {
        val serverData = adData.a
        // size.c is the size name that both when blocks switch on; size.a and size.b are used as
        // width and height.
        val bannerSizeStr = size.c
        val adHeight = size.b
        val adWidth = size.a

        val placementId = adData.c("placementId")
        val unitId = adData.c("unitId")
        EventUtils.logFormatted(arrayOf<Any?>(placementId.orEmpty(), unitId.orEmpty()), 2,
            "placementId = %s, unitId = %s", IronLog.ADAPTER_API)

        // Only unitId is required. A null or empty placementId is still logged and passed to init.
        if (unitId.isNullOrEmpty()) {
            val errMsg = String.format("Missing param - %s", "unitId")
            IronLog.INTERNAL.d(errMsg)
            networkListener.d(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, errMsg)
            return
        }

        val appContext = activity.applicationContext
        // A name that matches none of the five cases keeps these 0-by-0 params, while the
        // BannerSize below falls into its else branch.
        var bannerLayoutParams = FrameLayout.LayoutParams(0, 0)
        when (bannerSizeStr) {
            "SMART" -> {
                // SMART uses 728x90 when AdapterUtils.b returns true for the context, and 320x50
                // otherwise. The BannerSize block below repeats the same check.
                bannerLayoutParams = if (AdapterUtils.b(appContext)) {
                    FrameLayout.LayoutParams(AdapterUtils.a(appContext, 728),  AdapterUtils.a(appContext, 90))
                } else {
                    FrameLayout.LayoutParams(AdapterUtils.a(appContext, 320),  AdapterUtils.a(appContext, 50))
                }
            }
            "BANNER" -> bannerLayoutParams = FrameLayout.LayoutParams(  AdapterUtils.a(appContext, 320),  AdapterUtils.a(appContext, 50))
            "LARGE" -> bannerLayoutParams = FrameLayout.LayoutParams(  AdapterUtils.a(appContext, 320),  AdapterUtils.a(appContext, 90))
            "RECTANGLE" -> bannerLayoutParams = FrameLayout.LayoutParams(  AdapterUtils.a(appContext, 300),  AdapterUtils.a(appContext, 250))
            "CUSTOM" -> bannerLayoutParams = FrameLayout.LayoutParams(  AdapterUtils.a(appContext, adWidth),  AdapterUtils.a(appContext, adHeight))
        }
        // Centers the banner inside whatever FrameLayout it is later placed in.
        bannerLayoutParams.gravity = Gravity.CENTER
        
        //Mintegral banner size
        val bannerMBSize: BannerSize = when (bannerSizeStr) {
            "SMART" -> {
                if (AdapterUtils.b(appContext)) {
                    BannerSize(3, 728, 90)
                } else {
                    BannerSize(4, 320, 50)
                }
            }
            "BANNER" -> BannerSize(4, 320, 50)
            "LARGE" -> BannerSize(1, 320, 90)
            "RECTANGLE" -> BannerSize(2, 300, 250)
            else -> BannerSize(5, adWidth, adHeight)
        }
        //create a banner view with your custom size
        val mbBannerView = MBBannerView(appContext)
        //init banner ad info, banner size , placement id, unit id
        mbBannerView.init(bannerMBSize, placementId, unitId)
        //set refresh time
        mbBannerView.setRefreshTime(0)
        //hide the close button
        mbBannerView.setAllowShowCloseBtn(false)

        // Built and registered before loadFromBid, so every callback from the load reaches this
        // listener.
        val bannerListener = MintegralBannerListener(
            networkListener,
            mbBannerView,
            bannerLayoutParams
        )
        
        mbBannerView.setBannerAdListener(bannerListener)
        bannerView = mbBannerView
        EventUtils.logFormatted(arrayOf<Any?>(adWidth, adHeight, placementId, unitId, serverData), 5,
            "load banner with size %sX%s placementId=%s unitId=%s serverData=%s", IronLog.ADAPTER_API)
        // Loads with the bid payload read from adData.a at the start of n.
        bannerView?.loadFromBid(serverData)
    }
}
