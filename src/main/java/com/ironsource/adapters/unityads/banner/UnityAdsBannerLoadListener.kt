/*
 * Handles the result of a Unity Ads banner load. A null banner is logged and reported through
 * listener.d with either a no-fill or an internal error type. A loaded banner's view is passed to
 * listener.g together with the layout parameters given to the constructor. A null banner is always
 * treated as a failure, whatever error holds.
 */
package com.ironsource.adapters.unityads.banner

import android.widget.FrameLayout
import com.ironsource.S2
import com.ironsource.adapters.unityads.UnityAdsAdapter
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.unity3d.ads.BannerAd
import com.unity3d.ads.LoadListener
import com.unity3d.ads.UnityAdsError
import java.lang.ref.WeakReference
import unnamed.EventUtils

class UnityAdsBannerLoadListener(
    val layoutParams: FrameLayout.LayoutParams,
    val listener: S2,
    val adapterRef: WeakReference<UnityAdsBannerAdapter>,
) : LoadListener<BannerAd> {
    override fun onAdLoaded(bannerAd: BannerAd?, error: UnityAdsError?) {
        if (bannerAd == null) {
            // With a null error, the failure is reported with code 1000 and an empty message.
            val errorCode = error?.code ?: 1000
            val errorMessage = error?.message ?: ""
            EventUtils.logFormattedFailure(
                arrayOf<Any?>(errorCode, errorMessage),
                2,
                "Failed to load, errorCode = %s, errorMessage = %s",
                IronLog.ADAPTER_CALLBACK
            )

            UnityAdsAdapter.b
            // 52100 is reported as no fill
            val errorType = if (error?.code == 52100) {
                AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
            } else AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
            listener.d(
                errorType,
                errorCode,
                errorMessage
            )
            return
        }

        IronLog.ADAPTER_CALLBACK.j()
        
        adapterRef.get()
        // The layout parameters were fixed when this listener was created and are not recomputed
        // for the loaded view.
        listener.g(
            bannerAd.view,
            layoutParams
        )
    }
}
