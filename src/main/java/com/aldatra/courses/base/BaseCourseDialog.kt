package com.aldatra.courses.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.aldatra.courses.analytics.MonitoringScreen

/**
 * Base of the course dialogs: inflates the given layout and reports the view model's screen when
 * the dialog is shown, as BaseCoursesFragment does for screens.
 */
abstract class BaseCourseDialog(@LayoutRes layoutId: Int) : DialogFragment(layoutId) {

    abstract val viewModel: BaseCoursesViewModel

    override fun onResume() {
        super.onResume()
        if (viewModel.getMonitoringScreen() != MonitoringScreen.NotAScreen.instance) {
            viewModel.trackScreen(viewModel.getMonitoringScreen())
        }
    }
}
