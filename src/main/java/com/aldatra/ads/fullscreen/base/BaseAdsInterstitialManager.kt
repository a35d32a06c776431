/*
 * Shared base for interstitial managers that observes the page lifecycle and decides whether a
 * show is due. Subclasses call startLoadAd2 to record whether a finished load should be shown, and
 * check isNeedShow before showing. onPause cancels that pending show, and onResume lifts the
 * same-unit block that lastAdUnitId imposes. Without subclass overrides, an ad is never ready and
 * preload and show do nothing.
 */
package com.aldatra.ads.fullscreen.base

import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

internal abstract class BaseAdsInterstitialManager(
    protected val manager: AdsFullScreenManagerInterface?
) : DefaultLifecycleObserver {

    /**
     * Cleared in onDestroy, so events that arrive after the page is gone reach no listener.
     */
    protected var callback: InterstitialStatusCallback? = null
    /**
     * Set by startLoadAd2 and cleared on pause, so a load that ends while the page is away is not
     * shown later.
     */
    protected var showAfterLoadAd: Boolean = false
    protected var isPageResumed: Boolean = true

    /**
     * Unit id of the last displayed ad. While it equals the resolved id, isNeedShow is false;
     * onResume sets it to null, which never equals the non-null resolved id.
     */
    protected var lastAdUnitId: String? = ""
    var customAdUnitId: String = ""

    /**
     * Placement passed with the show call; the resolved ad unit id is used while it is empty.
     */
    var placementName: String = ""

    // A custom id takes precedence over the one from the manager
    fun resolveAdUnitId(): String {
        // A null manager and a null or empty adUnitId2 both give "", so the result is never null.
        return customAdUnitId.takeIf { it.isNotEmpty() }
            ?: manager?.adUnitId2.let { adUnitId2 ->
                if (adUnitId2.isNullOrEmpty()) {
                    ""
                } else {
                    adUnitId2
                }
            }
    }


    // Shown on every N-th page launch, but not again for the same ad unit until the page is resumed
    fun isNeedShow(): Boolean = manager?.run {
        if (isAdShowAllowed) {
            val interstitialFrequency = interstitialFrequency
            val countPageLaunches = getLaunchesCount()
            // With frequency 3, launches 3, 6 and 9 pass and launch 4 fails. A frequency of 0 or
            // less never passes, and the check stops before the modulo.
            val needShow = interstitialFrequency > 0 && (countPageLaunches % interstitialFrequency == 0)
            Timber.tag("BaseInterstitialManager").d(
                "needShow $needShow InterstitialFrequency = $interstitialFrequency" +
                        " countPageLaunches = $countPageLaunches"
            )
            if (needShow) {
                val canShowNextAd = TextUtils.equals(lastAdUnitId, resolveAdUnitId()).not()
                Timber.tag("BaseInterstitialManager").d("canShowNextAd = $canShowNextAd")
                canShowNextAd
            } else {
                false
            }
        } else {
            false
        }
    } == true

    open fun isAdReady2(): Boolean = false

    open fun preloadAd() = Unit

    open fun showOrLoadAndShow2() = Unit

    protected open fun showAd2() {
        Timber.tag("BaseInterstitialManager").d("showAd()")
    }

    open fun startLoadAd2(showAfterLoadAd: Boolean) {
        this.showAfterLoadAd = showAfterLoadAd
        Timber.tag("BaseInterstitialManager").d("startLoadAd() showAfterLoadAd = $showAfterLoadAd")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        callback = null
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // handleAdLoaded checks this flag, so an ad that finishes loading during pause is not
        // shown over another screen.
        isPageResumed = false
        showAfterLoadAd = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        isPageResumed = true
        lastAdUnitId = null
    }
}
