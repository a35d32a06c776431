/*
 * Base fragment for course screens that reports the screen to analytics on each resume and passes
 * its view model's one-off events to the host activity. The subclass supplies the view model
 * through getViewModel, which both lifecycle callbacks read.
 */
package com.aldatra.courses.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.aldatra.courses.analytics.MonitoringScreen
import com.aldatra.utils.extensions.observeEvent

abstract class BaseCoursesFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    abstract fun getViewModel(): BaseCoursesViewModel

    /**
     * Final so subclasses cannot skip tracking; screens left at the NotAScreen default are not
     * tracked.
     */
    final override fun onResume() {
        super.onResume()
        val viewModel = getViewModel()
        if (viewModel.getMonitoringScreen() != MonitoringScreen.NotAScreen.instance) {
            viewModel.trackScreen(viewModel.getMonitoringScreen())
        }
    }

    /**
     * Overrides must call super, or completion and interstitial events stop reaching the
     * activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so these observers end with the view; the cast throws if
        // the host does not implement BaseCoursesActivityInterface.
        getViewModel().completionEvents.observeEvent(viewLifecycleOwner) {
            (requireActivity() as BaseCoursesActivityInterface).onCourseFinished()
        }
        getViewModel().interstitialRequests.observeEvent(viewLifecycleOwner) {
            (requireActivity() as BaseCoursesActivityInterface).showInterstitialIfLoaded(it)
        }
        getViewModel().interstitialBannerRequests.observeEvent(viewLifecycleOwner) {
            (requireActivity() as BaseCoursesActivityInterface).showInterstitialBanner(it)
        }
    }
}
