/*
 * Drives a LevelPlay interstitial for one activity and forwards SDK events to the callback.
 * showOrLoadAndShow2 shows an ad that is already ready, or starts a load with showAfterLoadAd set.
 * When the listener reports the load, handleAdLoaded shows the ad if the page is still resumed.
 * Every show passes the frequency, placement-cap and pacing checks. A display records
 * lastAdUnitId, which blocks another show until resume, and marks the time in the pacing manager.
 */
package com.aldatra.ads.fullscreen.ironsource

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.aldatra.ads.analytics.MonitoringAction
import com.aldatra.ads.fullscreen.InterstitialPacingManager
import com.aldatra.ads.fullscreen.base.AdsFullScreenManagerInterface
import com.aldatra.ads.fullscreen.base.BaseAdsInterstitialManager
import com.aldatra.ads.fullscreen.base.InterstitialStatusCallback
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl
import timber.log.Timber

internal class IronSourceAdsInterstitialManager(
    private val activity: AppCompatActivity,
    private val managerInterface: AdsFullScreenManagerInterface,
    analytics: AnalyticsImpl?,
    callback: InterstitialStatusCallback?
) : BaseAdsInterstitialManager(managerInterface) {
    /**
     * The wrapper is process-wide, so every manager shares one ad object, built with the unit id
     * of whichever manager first reached getInstance.
     */
    private val adWrapper by lazy {
        LevelPlayInterstitialAdWrapper.getInstance(managerInterface.defaultAdUnitId)
    }

    private val pacingManager: InterstitialPacingManager by lazy { InterstitialPacingManager.getInstance() }

    private val interstitialListener = object : LevelPlayInterstitialAdListener {

        override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
            Timber.d("onInterstitialAdReady()")
            // A destroyed activity is below CREATED, so its load results are dropped and do not
            // trigger a show.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                handleAdLoaded()
                this@IronSourceAdsInterstitialManager.callback?.onAdLoaded()
            }
        }

        override fun onAdLoadFailed(error: LevelPlayAdError) {
            Timber.d("onInterstitialAdLoadFailed() error = $error")
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                // A failed load also goes through handleAdLoaded. showAd2 then finds no ready ad
                // and shows nothing, but the pending show flag is still cleared.
                handleAdLoaded()
                this@IronSourceAdsInterstitialManager.callback?.onAdLoadFailed()
            }
        }

        override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
            Timber.d("onInterstitialAdOpened()")
            // Tracked before the lifecycle check, so every display is counted even on a destroyed
            // page.
            analytics?.track(MonitoringAction.InterstitialShow.instance.serialize())
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                lastAdUnitId = resolveAdUnitId()
            }
            this@IronSourceAdsInterstitialManager.callback?.onAdDisplayed()
            // This timestamp is what canShowInterstitial later measures both pacing intervals
            // against.
            pacingManager.markShown()
        }

        override fun onAdDisplayFailed(
            error: LevelPlayAdError,
            adInfo: LevelPlayAdInfo
        ) {
            Timber.d("onInterstitialAdShowFailed() error = $error")
            this@IronSourceAdsInterstitialManager.callback?.onAdDisplayFailed()
        }

        override fun onAdClicked(adInfo: LevelPlayAdInfo) {
            Timber.d("onInterstitialAdClicked()")
            this@IronSourceAdsInterstitialManager.callback?.onInterstitialClicked()
        }

        override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
            Timber.d("onAdInfoChanged() adInfo = $adInfo")
        }

        override fun onAdClosed(adInfo: LevelPlayAdInfo) {
            Timber.d("onInterstitialAdClosed()")
            this@IronSourceAdsInterstitialManager.callback?.onAdClosed()
        }
    }

    init {
        Timber.d("AdsInterstitialManager created")
        // Register the listener
        adWrapper.lazyAd.value.setListener(interstitialListener)
        // Set after the listener is registered, so a listener event that fires before this line
        // finds callback still null.
        this.callback = callback
    }

    fun handleAdLoaded() {
        // Shows only when a show was requested at load time.
        val canShow = showAfterLoadAd
        Timber.tag("BaseInterstitialManager")
            .d("onAdLoaded() canShow = $canShow pageIsResumed = $isPageResumed")

        // Example: startLoadAd2(true), then onPause, then onAdLoaded gives false, because onPause
        // cleared the flag. Without a pause, the ad is shown once and the flag resets.
        if (canShow && isPageResumed) {
            showAd2()
            showAfterLoadAd = false
        }
    }

    override fun isAdReady2(): Boolean = adWrapper.lazyAd.value.isAdReady

    override fun preloadAd() {
        Timber.d("preloadInterstitial() adUnit = ")
        startLoadAd2(false)
    }

    override fun showAd2() {
        // The cap check uses the resolved unit id as placement name; the show call uses the set
        // placement name, or the same unit id while none is set.
        val placementCapped = LevelPlayInterstitialAd.isPlacementCapped(resolveAdUnitId())
        // This value is only logged; the branches below repeat each check separately.
        val isReadyToShow = isNeedShow() && adWrapper.lazyAd.value.isAdReady && !placementCapped
        Timber.d("showAd() isReadyToShow = $isReadyToShow")

        // When the ad is not ready, this branch shows nothing and starts no load.
        if (isNeedShow() && !placementCapped) {
            if (adWrapper.lazyAd.value.isAdReady) {
                // Pacing is checked last and only for a ready ad. If it refuses, the call returns
                // without showing or loading.
                val canShow = pacingManager.canShowInterstitial(
                    managerInterface.interstitialPacingSeconds,
                    managerInterface.afterRewardPacingSeconds
                )

                if (!canShow) {
                    return
                }

                Timber.d("showAd() showInterstitial")
                adWrapper.lazyAd.value.showAd(activity, placementName.ifEmpty { resolveAdUnitId() })
            } else {
                val placements: List<String?> = manager?.placementList ?: emptyList()

            }
        }
    }

      override fun showOrLoadAndShow2() {
        Timber.d("showOrLoadAndShow() isNeedShow = ${isNeedShow()}")
        // A false isNeedShow still starts a load with showAfterLoadAd true. After the load,
        // showAd2 re-checks isNeedShow and shows nothing.
        if (isNeedShow() && adWrapper.lazyAd.value.isAdReady) {
            showAd2()
        } else {
            startLoadAd2(true)
        }
    }

    override fun startLoadAd2(showAfterLoadAd: Boolean) {
        super.startLoadAd2(showAfterLoadAd)
        Timber.d("startLoadAd()")
        // With an ad already ready, no load starts, so no onAdLoaded follows from this call and
        // showAfterLoadAd stays set until a pause or a later load result.
        if (!adWrapper.lazyAd.value.isAdReady) {
            adWrapper.lazyAd.value.loadAd()
        }
    }
}
