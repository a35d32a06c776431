/*
 * Validates a banner request's zone id and the shared AppLovin SDK instance, maps the requested
 * size name to an AppLovin ad size with matching layout params, then posts a BannerLoadTask to a
 * main-looper handler. Any failed check reports to listener.d with an error type, code and
 * message, and returns before anything is posted. Destruction also posts a task to the same
 * handler. Because a Handler runs its messages in posting order, a destroy posted after a load
 * runs after it.
 */
package com.ironsource.adapters.applovin.banner

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAdSize
import com.ironsource.S2
import com.ironsource.adapters.applovin.AppLovinAdapter
import com.ironsource.mediationsdk.AdapterUtils
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseBanner
import unnamed.BannerDestroyTask
import unnamed.BannerLoadTask
import unnamed.EventUtils

internal class AppLovinBannerAdapter(networkSettings: NetworkSettings) :
    LevelPlayBaseBanner<AppLovinAdapter>(networkSettings) {
    /**
     * Main-looper handler that both the load and destroy tasks are posted to, so their work runs
     * on the main thread rather than on the caller's thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    var adView: AppLovinAdView? = null

    /**
     * Checks run in a fixed order: zone id, then SDK instance, then size. The first failure
     * reports once and returns, so at most one error is sent and no load task is posted.
     */
    override fun n(
        data: AdData,
        activity: Activity,
        size: ISBannerSize,
        listener: S2
    ) {
        val value = size.b
        val sizeName = size.c

        val zoneId = data.c("zoneId")
        // A null zone id is logged as "", which gives "zoneId = ".
        EventUtils.logFormatted(arrayOf<Any>(zoneId ?: ""), 1, "zoneId = %s", IronLog.ADAPTER_API)

        // Null and empty ids are treated the same way and fail with code 1002 and the message
        // "Missing params - zoneId".
        if (zoneId.isNullOrEmpty()) {
            val errorMessage = java.lang.String.format(
                "Missing params - %s",
                "zoneId"
            )
            IronLog.INTERNAL.d(errorMessage)
            listener.d(
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                1002,
                errorMessage
            )
            return
        }

        // The SDK is read once into a local, so the instance checked here is the same one handed
        // to the load task.
        val sdk = AppLovinAdapter.appLovinSdk
        if (sdk == null) {
            IronLog.INTERNAL.d("AppLovin SDK instance is null")
            listener.d(
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                1000,
                "AppLovin SDK instance is null"
            )
            return
        }

        // adSize stays null for any unmatched size name. Every matched branch replaces the 0x0
        // placeholder params.
        var adSize: AppLovinAdSize? = null
        var layoutParams = FrameLayout.LayoutParams(0, 0)
        val context = activity.applicationContext

        // LARGE gets the same 320x50 BANNER as BANNER. SMART picks LEADER at 728x90 when
        // AdapterUtils.b returns true, and otherwise BANNER at 320x50. A null or unknown name
        // matches no branch.
        when (sizeName) {
            "BANNER" -> {
                adSize = AppLovinAdSize.BANNER
                layoutParams = FrameLayout.LayoutParams(
                    AdapterUtils.a(context, 320),
                    AdapterUtils.a(context, 50)
                )
            }

            "LARGE" -> {
                adSize = AppLovinAdSize.BANNER
                layoutParams = FrameLayout.LayoutParams(
                    AdapterUtils.a(context, 320),
                    AdapterUtils.a(context, 50)
                )
            }

            "SMART" -> {
                if (AdapterUtils.b(context)) {
                    adSize = AppLovinAdSize.LEADER
                    layoutParams = FrameLayout.LayoutParams(
                        AdapterUtils.a(context, 728),
                        AdapterUtils.a(context, 90)
                    )
                } else {
                    adSize = AppLovinAdSize.BANNER
                    layoutParams = FrameLayout.LayoutParams(
                        AdapterUtils.a(context, 320),
                        AdapterUtils.a(context, 50)
                    )
                }
            }

            "RECTANGLE" -> {
                adSize = AppLovinAdSize.MREC
                layoutParams = FrameLayout.LayoutParams(
                    AdapterUtils.a(context, 300),
                    AdapterUtils.a(context, 250)
                )
            }

            "CUSTOM" -> if (value in 40..60) {
                // Reached for CUSTOM only when value is in 40..60 inclusive. For example, 50
                // yields a 320x50 BANNER, while 90 leaves adSize null and fails below.
                adSize = AppLovinAdSize.BANNER
                layoutParams = FrameLayout.LayoutParams(
                    AdapterUtils.a(context, 320),
                    AdapterUtils.a(context, 50)
                )
            }
        }

        // An unsupported or out-of-range size reports code 1000 with the message "Unsupported
        // banner size".
        if (adSize == null) {
            val errorMessage = "Unsupported banner size"
            IronLog.INTERNAL.d(errorMessage)
            listener.d(
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                1000,
                errorMessage
            )
            return
        }

        // Gravity is set after the size selection, so it applies whichever branch built the
        // params.
        layoutParams.gravity = Gravity.CENTER
        // The task receives this adapter together with the size, listener, params, SDK and zone
        // id. It runs later on the main thread, so n returns before loading starts.
        handler.post(
            BannerLoadTask(
                adSize,
                listener,
                layoutParams,
                this,
                sdk,
                zoneId
            )
        )
    }

    /**
     * The destroy task is queued behind any load task already posted to the same handler.
     */
    override fun a(data: AdData) {
        IronLog.ADAPTER_API.j()
        handler.post(BannerDestroyTask(this, 11.toByte()))
    }
}
