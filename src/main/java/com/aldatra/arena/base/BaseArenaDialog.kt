package com.aldatra.arena.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.aldatra.arena.analytics.MonitoringScreen

/**
 * Dialog counterpart of BaseArenaFragment: the layout is given by the subclass and the view
 * model's screen is tracked on each resume.
 */
abstract class BaseArenaDialog(@LayoutRes layoutId: Int) : DialogFragment(layoutId) {

    abstract val viewModel: BaseArenaViewModel

    override fun onResume() {
        super.onResume()
        viewModel.apply {
            if (getCurrentScreen() != MonitoringScreen.NotAScreen.instance) {
                trackMonitoring(getCurrentScreen())
            }
        }
    }
}
