/*
 * Shows an AdMob adaptive banner inside a container view, driven by lifecycle callbacks inherited
 * from BaseAdsBannerManager. onStart builds the AdView once, sized to the container or screen
 * width, and then starts the first load. The listener shows the container on success. On a failure
 * before any ad has loaded, it hides the container and retries after 30 seconds. onStop cancels a
 * pending retry, onResume and onPause are passed on to the AdView, and onDestroy detaches and
 * destroys the view. hasLoadedAd and container come from the base class and are shared with it.
 */
package com.aldatra.ads.banner.admob

import android.app.Activity
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.aldatra.ads.banner.AdsBannerManagerInterface
import com.aldatra.ads.banner.base.BaseAdsBannerManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

class AdmobBannerManager : BaseAdsBannerManager {

    private var adView: AdView? = null
    private val adRequest = AdRequest.Builder().build()
    /**
     * Bound to the main looper, so retries run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    // Retries loading the banner after a failed load
    private val retryLoadRunnable = Runnable {
        loadAd2()
    }

    private val mBannerAdListener: AdListener = object : AdListener() {
        override fun onAdClosed() {
            super.onAdClosed()
            Timber.d("mBannerAdListener onAdClosed()")
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            // Retries happen only before the first successful load; a later failure leaves the
            // container as it is.
            if (!hasLoadedAd) {
                container?.isGone = true
                handler.postDelayed(retryLoadRunnable, 30_000)
            }
            Timber.d("mBannerAdListener onAdFailedToLoad() errorCode = %s", loadAdError.code)
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            hasLoadedAd = true
            // Shown only when isBannerEnabled is true; a null interface keeps the container
            // hidden.
            container?.isVisible = managerInterface?.isBannerEnabled == true
            // Drops any retry that is still queued, so a success does not trigger another request.
            handler.removeCallbacks(retryLoadRunnable)
            Timber.d("mBannerAdListener onAdLoaded()")
        }

        override fun onAdOpened() {
            super.onAdOpened()
            Timber.d("mBannerAdListener onAdOpened()")
        }
    }

    constructor(container: ViewGroup?, bannerInterface: AdsBannerManagerInterface) : super(
        container,
        bannerInterface
    )

    private fun loadAd2() {
        Timber.d("loadAd()")
        try {
            adView?.loadAd(adRequest)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)


        // True only when a view exists, an ad has already loaded and the container holds a child;
        // either this or canShowAd allows the banner.
        val isCanShowAd = adView != null && hasLoadedAd && (container?.childCount ?: 0) != 0

        Timber.d(" onStart() isCanShowAd() = %s hasLoadedAd = %s", canShowAd(), isCanShowAd)

        if (isCanShowAd || canShowAd()) {
            container?.let { container ->
                if (container.childCount == 0) {
                    container.isVisible = managerInterface?.isBannerEnabled == true

                    Timber.d("AdsBannerManager createAdView")
                    managerInterface?.let { bannerInterface ->


                        adView = AdView(container.context).apply view@{
                            adListener = mBannerAdListener
                            // Precondition: the banner interface must also be an Activity, or this
                            // cast throws.
                            val activity = bannerInterface as Activity
                            // Before layout the container width is 0, so the full display width in
                            // pixels is used instead.
                            val width = if (container.width == 0) {
                                val displayMetrics = Resources.getSystem().displayMetrics
                                displayMetrics.widthPixels.toFloat()
                            } else {
                                container.width.toFloat()
                            }

                            val density = activity.resources.displayMetrics.density
                            // Converts pixels to dp, for example 1080 px at density 2.75 gives
                            // 392.
                            val adWidth = (width / density).toInt()
                            val bannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                activity,
                                adWidth
                            )
                            adSize = bannerAdSize
                            // A null ad unit id is turned into an empty string.
                            adUnitId = bannerInterface.adUnitId.let { adUnitId ->
                                if (adUnitId.isNullOrEmpty()) {
                                    ""
                                } else {
                                    adUnitId
                                }
                            }
                            container.apply {
                                // Reserves the banner's pixel height in the container before any
                                // ad arrives.
                                minimumHeight = bannerAdSize.getHeightInPixels(container.context)
                                removeAllViews()
                                addView(this@view)
                            }
                        }
                    }
                }
            }

            with(adView) {
                // Skips the request while a load is in progress or after an ad has loaded, so a
                // repeated onStart does not request again.
                if (this != null && !isLoading && !hasLoadedAd) {
                    loadAd2()
                }
            }
        } else {
            // Hides the container when neither check allows a banner.
            container?.isGone = true
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Timber.d("onStop()")
        // Stops retries while stopped; the next onStart requests again if no ad has loaded yet.
        handler.removeCallbacks(retryLoadRunnable)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Timber.d("onResume() isCanShowAd = %s", canShowAd())
        adView?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Timber.d("onPause() isCanShowAd = %s", canShowAd())
        adView?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Timber.d("onDestroy() isCanShowAd = %s", canShowAd())
        // Cleared so that the onStart after a re-creation starts a fresh load.
        hasLoadedAd = false
        Timber.d("onDestroy() containerChilds = %s", container?.childCount ?: "")
        container?.let { container ->
            container.removeAllViews()
            Timber.d("onDestroy() containerChilds = %s", container.childCount)
            // Nulled so that later listener callbacks cannot change a detached container.
            this.container = null

        }
        // Releases the AdView; the reference is cleared so that onStart builds a new one.
        adView?.destroy()
        adView = null
    }

}
