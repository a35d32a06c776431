package com.aldatra.ads

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.aldatra.ads.banner.AdsBannerManagerInterface
import com.aldatra.ads.banner.BannerType
import com.aldatra.ads.banner.admob.AdmobBannerManager
import com.aldatra.ads.banner.base.BaseAdsBannerManager
import com.aldatra.ads.banner.ironsource.IronSourceBannerManager
import com.aldatra.ads.fullscreen.base.AdsFullScreenManagerInterface
import com.aldatra.ads.fullscreen.ironsource.IronSourceAdsInterstitialManager
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl

/**
 * One screen's interstitial and banner managers, following the owner's lifecycle once added as its
 * observer. Either part is absent when its settings interface is null.
 */
class IronSourceInterstitialAndActivityBannerManager(
    context: AppCompatActivity,
    private val owner: LifecycleOwner,
    fullScreenManagerInterface: AdsFullScreenManagerInterface?,
    bannerManagerInterface: AdsBannerManagerInterface?,
    iAnalytics: AnalyticsImpl?
) : DefaultLifecycleObserver {

    internal val interstitialManager: IronSourceAdsInterstitialManager? =
        fullScreenManagerInterface?.let { IronSourceAdsInterstitialManager(context, it, iAnalytics, null) }

    // The settings' container id is the banner's show frequency (BaseAdsBannerManager.canShowAd);
    // 0 means the screen shows no banner. The banner goes into the layout's banner container, if
    // it has one; the settings' banner type picks the AdMob or the LevelPlay banner.
    private var bannerManager: BaseAdsBannerManager? = bannerManagerInterface?.let { settings ->
        val containerId = settings.getContainerId()
        val container = if (containerId != 0) context.findViewById<ViewGroup>(R.id.banner_container) else null
        if (settings.bannerType == BannerType.ADMOB) AdmobBannerManager(container, settings)
        else IronSourceBannerManager(container, settings, context)
    }

    val isAdReady: Boolean
        get() = interstitialManager?.isAdReady2() == true

    fun loadInterstitial() {
        interstitialManager?.preloadAd()
    }

    fun showAd() {
        interstitialManager?.showOrLoadAndShow2()
    }

    fun showInterstitial() = showAd()

    fun hideBanner() {
        bannerManager?.container?.visibility = View.GONE
    }

    /**
     * Drops the banner; later lifecycle events reach only the interstitial part.
     */
    fun release() {
        bannerManager?.container?.removeAllViews()
        bannerManager = null
    }

    /** A banner view standing in the container counts as loaded. */
    fun isBannerLoaded(): Boolean = (bannerManager?.container?.childCount ?: 0) > 0

    /** Builds and loads the banner the way a resume does. */
    fun loadBanner() {
        bannerManager?.onResume(owner)
    }

    /** Tears the banner view down the way a pause does; loadBanner builds a new one. */
    fun destroyBanner() {
        bannerManager?.onPause(owner)
    }

    fun setBannerAdUnitId(adUnitId: String) {
        (bannerManager as? IronSourceBannerManager)?.adUnitId = adUnitId
    }

    override fun onResume(owner: LifecycleOwner) {
        interstitialManager?.onResume(owner)
        bannerManager?.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        interstitialManager?.onPause(owner)
        bannerManager?.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        bannerManager?.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        bannerManager?.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        interstitialManager?.onDestroy(owner)
        bannerManager?.onDestroy(owner)
    }
}
