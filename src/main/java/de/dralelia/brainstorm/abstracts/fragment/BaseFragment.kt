/*
 * Base fragment bound to the BaseViewModel returned by getViewModel. On start it reports a screen
 * view named after the runtime class, plus the optional getAnalyticsEvent, and on resume the view
 * model tracks the screen. Once the view exists, it turns each unconsumed message event into an
 * interstitial preload and each navigation event into an interstitial display. Both go through the
 * hosting FullScreenActivity.
 */
package de.dralelia.brainstorm.abstracts.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.ContentView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.utils.Event
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.helpers.analytics.AnalyticsHelper

abstract class BaseFragment : Fragment {

    constructor() : super()

    @ContentView
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    abstract fun getViewModel(): BaseViewModel

    open fun getAnalyticsEvent(): AnalyticsEvent? {
        return null
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        getViewModel().trackScreen()
    }

    @CallSuper
    final override fun onStart() {
        super.onStart()
        getViewModel()
        AnalyticsHelper.trackScreenView(activity, javaClass.simpleName)
        getAnalyticsEvent()?.let { AnalyticsManager.analytics?.track(it) }
    }

    @CallSuper
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // When consume() returns null the event is skipped, so an event seen again by a new view
        // does nothing. The cast throws if the host is not a FullScreenActivity.
        getViewModel().messages.observe(viewLifecycleOwner, Observer {
            (it as? Event<*>)?.consume()?.let {
                val fullScreenActivity = requireActivity() as FullScreenActivity
                fullScreenActivity.interstitialBannerManager?.loadInterstitial()
            }
        })
        getViewModel().navigation.observe(viewLifecycleOwner, Observer {
            (it as? Event<*>)?.consume()?.let {
                val activity = requireActivity() as FullScreenActivity
                // The navigation payload's string form becomes the interstitial placement name
                // before the ad is shown.
                activity.setInterstitialPlacementName(it.toString())
                activity.interstitialBannerManager?.showInterstitial()
            }
        })
    }
}
