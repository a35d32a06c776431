/*
 * Loads and shows AppLovin interstitials by zone id. A process-wide set of zone ids blocks a
 * second load for a zone that is already in use. Loading validates the zone id, rejects a zone
 * already in the set or a missing SDK, then registers the zone and requests the next ad with a
 * fresh listener. That listener holds this adapter weakly and fills in ad and adLoaded. Showing
 * releases the zone first and renders only if an ad was received, while a releases the zone and
 * drops ad and listener.
 */
package com.ironsource.adapters.applovin.interstitial

import android.app.Activity
import android.content.Context
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.ironsource.adapters.applovin.AppLovinAdapter
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseInterstitial
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import unnamed.EventUtils

internal class AppLovinInterstitialAdapter(
    networkSettings: NetworkSettings
) : LevelPlayBaseInterstitial<AppLovinAdapter>(networkSettings) {

    /**
     * Remembers the entry this adapter added to activeZoneIds, so that show and a remove exactly
     * that entry and then null it.
     */
    @JvmField
    var zoneId: String? = null
    @JvmField
    var listener: AppLovinInterstitialListener? = null
    @JvmField
    var ad: AppLovinAd? = null
    /**
     * Set false at the start of each load and true by the listener when an ad arrives; show
     * requires both this flag and a non-null ad.
     */
    @JvmField
    var adLoaded: Boolean = false

    companion object {
        /**
         * Shared by all instances through the companion object and backed by a ConcurrentHashMap
         * key set. A zone stays in it from load until show or a removes it.
         */
        @JvmField
        val activeZoneIds: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())
    }

    override fun d(data: AdData, context: Context, listener: AdapterAdListener) {
        val adListener = listener as InterstitialAdListener
        val zoneId = data.c("zoneId")

        EventUtils.logFormatted(arrayOf<Any>(zoneId ?: ""), 1, "zoneId = %s", IronLog.ADAPTER_API)
        if (zoneId.isNullOrEmpty()) {
            val errorMessage = java.lang.String.format(
                "Missing params - %s",
                "zoneId"
            )
            IronLog.INTERNAL.d(errorMessage)
            adListener.d(
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                1002,
                errorMessage
            )
            return
        }

        // While any adapter holds this zone, loading again fails with code 1000, even when the
        // earlier load failed without a show or a call to a.
        if (activeZoneIds.contains(zoneId)) {
            val errorMessage = "Interstitial load request skipped. An interstitial ad with the same configuration is currently in use"
            IronLog.INTERNAL.d(errorMessage)
            adListener.d(
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                1000,
                errorMessage
            )
            return
        }

        val sdk = AppLovinAdapter.appLovinSdk
        if (sdk == null) {
            IronLog.INTERNAL.d("AppLovin SDK instance is null")
            adListener.d(
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                1000,
                "AppLovin SDK instance is null"
            )
            return
        }

        // The zone is registered only after every check passes, so a rejected request leaves no
        // entry behind.
        activeZoneIds.add(zoneId)
        this.zoneId = zoneId
        // Resetting the flag keeps show from accepting the previous ad while this load is still
        // pending.
        adLoaded = false
        // The weak reference means a pending load does not keep this adapter alive. If the adapter
        // is collected first, results still reach adListener but are not stored.
        this.listener = AppLovinInterstitialListener(adListener, WeakReference(this))
        sdk.adService.loadNextAdForZoneId(zoneId, this.listener)
    }

    override fun y(data: AdData, activity: Activity, listener: AdapterAdListener) {
        val adListener = listener as InterstitialAdListener
        IronLog.ADAPTER_API.j()

        // The zone is released before availability is checked, so even a failed show frees it for
        // new loads.
        zoneId?.let { activeZoneIds.remove(it) }
        zoneId = null

        val ad = ad
        // For example, after failedToReceiveAd clears adLoaded, show reports code 1000 with "Ad is
        // not available" through adListener.a.
        if (ad == null || !adLoaded) {
            IronLog.INTERNAL.d("Ad is not available")
            adListener.a(
                1000,
                "Ad is not available"
            )
            return
        }

        // Each show creates a new dialog and registers the same listener for click, display and
        // video events, so adHidden and the click callbacks reach adListener.
        val dialog = AppLovinInterstitialAd.create()
        dialog.setAdClickListener(this.listener)
        dialog.setAdDisplayListener(this.listener)
        dialog.setAdVideoPlaybackListener(this.listener)
        dialog.showAndRender(ad)
    }

    /**
     * adLoaded is not cleared here, but a later show still fails because ad is null.
     */
    override fun a(data: AdData) {
        IronLog.ADAPTER_API.j()

        zoneId?.let { activeZoneIds.remove(it) }
        zoneId = null

        ad = null
        listener = null
    }
}
