/*
 * Runs one LevelPlay rewarded ad through loading, showing and reloading, and passes its events to
 * an optional RewardedStatusCallback on the main thread. The ad comes from the process-wide
 * LevelPlayRewardedAdWrapper. The listener set in init updates isLoading, the retry timer and the
 * pacing timestamp. A failed load schedules another loadAd ten seconds later, and a close or a
 * failed display reloads at once. After release, no more reloads or retries start and the callback
 * is dropped.
 */
package com.aldatra.ads.rewarded.ironsource

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.aldatra.ads.analytics.MonitoringAction
import com.aldatra.ads.fullscreen.InterstitialPacingManager
import com.aldatra.ads.rewarded.RewardedStatusCallback
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class IronSourceRewardedVideoManager(
    private val activity: Activity,
    private val adUnitId: String,
    private val analytics: AnalyticsImpl?
) {
    private val adWrapper by lazy { LevelPlayRewardedAdWrapper.getInstance(adUnitId) }
    /**
     * Its lastShownTimeMillis is set whenever a rewarded ad is displayed.
     */
    private val pacingManager by lazy { InterstitialPacingManager.getInstance() }

    /**
     * Keeps loadAd from sending a second request while one is pending; either load result or
     * release clears it.
     */
    var isLoading = false
        private set
    var statusCallback: RewardedStatusCallback? = null
    /**
     * Created on the first failed load, bound to the main looper, then reused.
     */
    private var retryHandler: Handler? = null
    private var isReleased = false

    /**
     * Checks isReleased again when it fires, so a retry that was already queued does not load
     * after release.
     */
    private val retryRunnable = Runnable {
        if (!isReleased) loadAd()
    }

    init {
        adWrapper.ad.value.setListener(object : LevelPlayRewardedAdListener {
            override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
                isLoading = false
                notifyAvailabilityChanged(true)

                // A success cancels any retry queued by an earlier failure.
                retryHandler?.removeCallbacks(retryRunnable)
            }

            override fun onAdLoadFailed(error: LevelPlayAdError) {
                isLoading = false
                notifyAvailabilityChanged(false)

                // Availability is still reported after release, but statusCallback is null by
                // then, so nothing is delivered.
                if (isReleased) return
                if (retryHandler == null) retryHandler = Handler(Looper.getMainLooper())
                retryHandler?.postDelayed(retryRunnable, RETRY_MILLIS)
            }

            override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
                CoroutineScope(Dispatchers.Main).launch {
                    analytics?.track(MonitoringAction.RewardedShow.instance.serialize())
                    statusCallback?.onAdOpened()
                }
                Timber.d("onRewardedVideoAdOpened()")
                // Runs synchronously on the listener's thread, before the posted coroutine above.
                pacingManager.lastShownTimeMillis = System.currentTimeMillis()
            }

            override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
                CoroutineScope(Dispatchers.Main).launch {
                    statusCallback?.onAdDisplayFailed()
                }
                Timber.d("onRewardedVideoAdShowFailed() errorCode = $error")
                notifyAvailabilityChanged(false)
                if (!isReleased) loadAd()
            }

            override fun onAdClicked(adInfo: LevelPlayAdInfo) {
                Timber.d("onRewardedVideoAdClicked() placement = ${adInfo.placementName}")
            }

            override fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo) {
                Timber.d("onRewardedVideoAdRewarded() placement = ${adInfo.placementName}")
                CoroutineScope(Dispatchers.Main).launch {
                    analytics?.track(MonitoringAction.RewardedReward.instance.serialize())
                    // An empty placement name is tracked separately, alongside the normal reward
                    // event.
                    if (adInfo.placementName.isEmpty()) {
                        analytics?.track(MonitoringAction.RewardedPlacementEmpty.instance.serialize())
                    }
                    statusCallback?.onRewarded(reward)
                }
            }

            override fun onAdClosed(adInfo: LevelPlayAdInfo) {
                Timber.d("onRewardedVideoAdClosed()")
                // A closed ad is used up, so availability drops and the next one is requested at
                // once.
                notifyAvailabilityChanged(false)
                if (!isReleased) loadAd()
            }
        })
    }

    fun isAdReady(): Boolean {
        val isLoaded = adWrapper.ad.value.isAdReady
        return isLoaded
    }

    fun loadAd() {
        val isLoaded = isAdReady()
        Timber.d("loadAd() isLoaded before = $isLoaded")
        // If an ad is already loaded, availability is reported again and no new load starts, so
        // callers still get onRewardedAdLoaded.
        if (isLoaded) {
            notifyAvailabilityChanged(true)
            return
        }
        if (!isLoading) {
            isLoading = true
            adWrapper.ad.value.loadAd()
        }
    }

    /**
     * A null placement shows the ad under the default placement.
     */
    @JvmOverloads
    fun show(placementName: String? = null) = showAd(placementName)

    /**
     * Shows only a ready ad; otherwise it starts a load, and the caller must wait for
     * onRewardedAdLoaded and call again.
     */
    fun showAd(adUnit: String?) {
        if (isAdReady()) {
            adWrapper.ad.value.showAd(activity, adUnit)
        } else {
            Timber.d("The rewarded ad wasn't loaded yet.")
            loadAd()
        }
    }

    /**
     * For true, onRewardedAdLoaded fires before the availability change; for false, only the
     * change fires. statusCallback is read when the coroutine runs, not when it is posted.
     */
    private fun notifyAvailabilityChanged(isAvailable: Boolean) {
        Timber.d("onRewardedVideoAvailabilityChanged() available = $isAvailable")
        CoroutineScope(Dispatchers.Main).launch {
            if (isAvailable) statusCallback?.onRewardedAdLoaded()
            statusCallback?.onRewardedVideoAvailabilityChanged(isAvailable)
        }
    }

    /**
     * The ad listener stays attached. Later events reach no statusCallback and start no reloads,
     * but analytics still records displays.
     */
    fun release() {
        isReleased = true
        isLoading = false
        statusCallback = null
        retryHandler?.removeCallbacks(retryRunnable)
    }

    companion object {
        private const val RETRY_MILLIS = 10000L
    }
}
