/*
 * Receives AppLovin load, display, click and ad-view events for one banner and forwards most of
 * them to the S2 listener. A successful load is not forwarded directly; it is posted to a
 * main-looper handler as an AdShowTask that carries this listener and the ad. A load failure is
 * reported with code 204 mapped to no fill and every other code mapped to internal. Hide and
 * display-failure events are only logged.
 */
package com.ironsource.adapters.applovin.banner

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.ironsource.S2
import com.ironsource.adapters.applovin.AppLovinAdapter
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import unnamed.AdShowTask
import unnamed.EventUtils

internal class AppLovinBannerListener(
    @JvmField val adListener: S2,
    @JvmField val adView: AppLovinAdView,
    @JvmField val layoutParams: FrameLayout.LayoutParams
) : AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener,
    AppLovinAdViewEventListener {
    /**
     * Main-looper handler, so the task posted from adReceived runs on the main thread whichever
     * thread the SDK calls back on.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * The ad is handed to the posted task together with this listener, which gives the task access
     * to adView, layoutParams and adListener.
     */
    override fun adReceived(ad: AppLovinAd) {
        IronLog.ADAPTER_CALLBACK.j()
        handler.post(AdShowTask(this, ad, 10.toByte()))
    }


    override fun adDisplayed(ad: AppLovinAd) {
        IronLog.ADAPTER_CALLBACK.j()
        adListener.c()
    }

    /**
     * Only logged; nothing is forwarded to adListener.
     */
    override fun adHidden(ad: AppLovinAd) {
        IronLog.ADAPTER_CALLBACK.j()
    }

    override fun adClicked(ad: AppLovinAd) {
        IronLog.ADAPTER_CALLBACK.j()
        adListener.onAdClicked()
    }

    override fun adOpenedFullscreen(ad: AppLovinAd, adView: AppLovinAdView) {
        IronLog.ADAPTER_CALLBACK.j()
        adListener.K()
    }

    override fun adClosedFullscreen(ad: AppLovinAd, adView: AppLovinAdView) {
        IronLog.ADAPTER_CALLBACK.j()
        adListener.J()
    }

    override fun adLeftApplication(ad: AppLovinAd, adView: AppLovinAdView) {
        IronLog.ADAPTER_CALLBACK.j()
        adListener.I()
    }

    override fun failedToReceiveAd(errorCode: Int) {
        // The message comes from AppLovinAdapter.getErrorCodeString. For example, code 204 is
        // reported as no fill with code 204, while code -1 is reported as an internal error with
        // code -1.
        val errorMessage = AppLovinAdapter.getErrorCodeString(errorCode)
        EventUtils.logFormattedCallback(
            arrayOf<Any>(errorCode, errorMessage),
            2,
            "Failed to load, errorCode = %s, errorMessage = %s",
            IronLog.ADAPTER_CALLBACK
        )

        // 204 is AppLovin's no-fill error code
        val errorType = if (errorCode == 204) {
            AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
        } else {
            AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
        }
        adListener.d(
            errorType,
            errorCode,
            errorMessage
        )
    }

    override fun adFailedToDisplay(
        ad: AppLovinAd,
        adView: AppLovinAdView,
        code: AppLovinAdViewDisplayErrorCode
    ) {
        // Display failures are logged only, so adListener never hears about them.
        IronLog.ADAPTER_CALLBACK.j()
    }
}
