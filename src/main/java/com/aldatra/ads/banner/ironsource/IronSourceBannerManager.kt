/*
 * Shows a LevelPlay adaptive banner in the container and ties its life to the screen's lifecycle.
 * onResume builds the banner view when the container is empty, sets visibility from
 * isBannerEnabled and connectivity, and starts a load. The listener marks hasLoadedAd on success;
 * while no ad has loaded yet, it hides the container and schedules a retry 30 seconds after each
 * failure on the main looper. onPause destroys the view and cancels pending retries, so each
 * resume after a pause builds and loads a fresh banner. onDestroy empties and drops the container.
 */
package com.aldatra.ads.banner.ironsource

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.aldatra.ads.banner.AdsBannerManagerInterface
import com.aldatra.ads.banner.base.BaseAdsBannerManager
import com.aldatra.utils.AppUtils
import com.aldatra.utils.extensions.dpToPx
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import timber.log.Timber

class IronSourceBannerManager(
    group: ViewGroup?,
    private val adsManagerInterface: AdsBannerManagerInterface,
    private val activity: Activity
) : BaseAdsBannerManager(group, adsManagerInterface) {

    init {
        Timber.d("AdsBannerManager created")
    }

    /**
     * Created on the first load failure and then reused; it runs loadTimeoutTask on the main
     * thread.
     */
    private var handler: Handler? = null
    private var bannerAdView: LevelPlayBannerAdView? = null

    /** Ad unit set by the screen; null uses the placement name of the settings. */
    var adUnitId: String? = null

    /**
     * Computed once from the activity on first use and shared by the view config and the
     * container's minimum height.
     */
    private val adSize: LevelPlayAdSize by lazy {
        LevelPlayAdSize.createAdaptiveAdSize(activity)
    }

    private fun loadAd3() {
        Timber.d("loadAd() adUnit = ${adsManagerInterface?.adUnitId}")
        bannerAdView?.loadAd()
    }

    // Retries loading the banner after a failed load
    private val loadTimeoutTask = Runnable {
        Timber.d("load timeout")
        // If onPause has already cleared bannerAdView, this does nothing, because loadAd3 calls
        // through a null-safe reference.
        loadAd3()
    }

    private val levelPlayBannerListener = object : LevelPlayBannerAdViewListener {
        override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
            Timber.d("onBannerAdLoaded()")
            hasLoadedAd = true
            // The cast throws ClassCastException unless the activity is an AppCompatActivity, and
            // visibility is only touched while the lifecycle is at least CREATED. It writes to the
            // constructor's group, not container, so it still reaches the view after onDestroy has
            // set container to null.
            if ((activity as AppCompatActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                activity.runOnUiThread {
                    group?.visibility =
                        if (managerInterface?.isBannerEnabled == true) View.VISIBLE else View.GONE
                }
            }
            // Cancels any pending retry so the loaded banner is not loaded again by it.
            handler?.removeCallbacks(loadTimeoutTask)
        }

        override fun onAdLoadFailed(error: LevelPlayAdError) {
            Timber.d("onBannerAdLoadFailed() - $error")
            // A failure after a successful load keeps the current banner and schedules nothing.
            if (!hasLoadedAd) {
                if ((activity as AppCompatActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    activity.runOnUiThread {
                        group?.visibility = View.GONE
                    }
                }
                if (handler == null) {
                    handler = Handler(Looper.getMainLooper())
                }
                // Each failure posts another 30-second retry; removeCallbacks in onAdLoaded and
                // onPause removes every pending post of this task.
                handler!!.postDelayed(loadTimeoutTask, 30_000)
            }
        }

        override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
            Timber.d("onAdDisplayed()")
        }

        override fun onAdDisplayFailed(adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
            Timber.d("onAdDisplayFailed()")
        }

        override fun onAdClicked(adInfo: LevelPlayAdInfo) {
            Timber.d("onBannerAdClicked()")
        }

        override fun onAdLeftApplication(adInfo: LevelPlayAdInfo) {
            Timber.d("onAdLeftApplication()")
        }

        override fun onAdExpanded(adInfo: LevelPlayAdInfo) {
            Timber.d("onAdExpanded()")
        }

        override fun onAdCollapsed(adInfo: LevelPlayAdInfo) {
            Timber.d("onAdCollapsed()")
        }
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Timber.d("onDestroy() isCanShowAd = %s", canShowAd())
        hasLoadedAd = false
        Timber.d("onDestroy() containerChildren = %s", container?.childCount ?: 0)
        container?.removeAllViews()
        // With container null, later resumes build no new view.
        container = null
    }

    final override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Resetting the flag and clearing bannerAdView makes the next onResume build a new view
        // and load it.
        hasLoadedAd = false
        handler?.removeCallbacks(loadTimeoutTask)
        bannerAdView?.setBannerListener(null)
        bannerAdView?.destroy()
        bannerAdView = null
        container?.removeAllViews()
    }

    final override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val containerChildren = container?.run {
            childCount != 0
        } == true
        // This local shadows the field: it is true only when a view exists, the field flag is set
        // and the container still holds a child.
        val hasLoadedAd = bannerAdView != null && hasLoadedAd && containerChildren

        Timber.d(" onStart() isCanShowAd() = %s hasLoadedAd = %s", canShowAd(), hasLoadedAd)

        // With no banner showing and canShowAd false, the container is hidden and nothing is built
        // or loaded.
        if (!hasLoadedAd && !canShowAd()) {
            container?.visibility = View.GONE
            return
        }

        // A view is built only into an empty container, so a resume without a pause in between
        // keeps the existing banner.
        if (container != null && !containerChildren) {
            Timber.d("AdsBannerManager createAdView")

            // The screen's adUnitId takes priority over placementName; the config's placement name
            // comes separately from the interface's adUnitId.
            val adUnitId = this.adUnitId ?: adsManagerInterface.placementName
            val config = LevelPlayBannerAdView.Config.Builder()
                .setPlacementName(
                    managerInterface?.adUnitId.orEmpty()
                )
                .setAdSize(adSize)
                .build()
            val levelPlayBannerAdView = LevelPlayBannerAdView(activity, adUnitId, config).apply {
                setBannerListener(levelPlayBannerListener)
            }

            container?.run {
                // Clearing first leaves the new banner as the only child, and
                // FrameLayout.LayoutParams make it fill the container.
                removeAllViews()
                addView(
                    levelPlayBannerAdView,
                    0,
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }

            bannerAdView = levelPlayBannerAdView

            val isBannerPurchased = managerInterface?.isBannerEnabled == true

            // The container is visible only when the banner is enabled and the device is online;
            // minimumHeight reserves the adaptive ad height, converted through dpToPx, before the
            // load starts.
            if (isBannerPurchased && container?.let { AppUtils.isOnline(it.context) } == true) {
                container?.minimumHeight =
                    activity.dpToPx(adSize.height.toFloat()).toInt()
                container?.visibility = View.VISIBLE
            } else {
                container?.visibility = View.GONE
            }
        }

        // Reads the field, not the local, so an already loaded banner is not loaded again.
        if (bannerAdView != null && !this.hasLoadedAd) {
            loadAd3()
        }
    }

    final override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Timber.d("onStop()")
    }
}
