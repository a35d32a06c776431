/*
 * Base lifecycle observer for banner managers that holds the banner container and the interface
 * that supplies ad settings. canShowAd lets subclasses decide whether a banner may be built. The
 * lifecycle callbacks only call super so subclasses can override them, except onCreate, which is
 * final. hasLoadedAd is state that subclasses set and reset.
 */
package com.aldatra.ads.banner.base

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.aldatra.ads.AdsHelper
import com.aldatra.ads.banner.AdsBannerManagerInterface
import timber.log.Timber

abstract class BaseAdsBannerManager(
    open var container: ViewGroup?,
    protected val managerInterface: AdsBannerManagerInterface?
) : DefaultLifecycleObserver {

    /**
     * Subclasses set this on a successful load and clear it when the banner is torn down.
     */
    protected var hasLoadedAd = false

    /**
     * Returns false without an interface; otherwise AdsHelper.canShowAd decides from the
     * interface's container id, launch count and show offset.
     */
    fun canShowAd(): Boolean {
        managerInterface?.let {
            val containerId = it.getContainerId()
            val countPageLaunches = it.getLaunchesCount()
            val showOffset = it.getShowOffset()
            val canShow = AdsHelper.canShowAd(containerId, countPageLaunches, showOffset)
            Timber.d("canShow = $canShow frequency = $containerId countPageLaunches = $countPageLaunches")
            return canShow
        }
        return false
    }

    final override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
