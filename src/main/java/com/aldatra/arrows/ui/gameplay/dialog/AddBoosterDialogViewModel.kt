/*
 * Supplies the add-booster dialog's view model, which reports ArrowsAddBoosterScreen as its
 * monitoring screen; the dialog sends its close event through the inherited sendEvent.
 */
package com.aldatra.arrows.ui.gameplay.dialog

import android.app.Application
import com.aldatra.arrows.analytics.monitoring.MonitoringScreen
import com.aldatra.arrows.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AddBoosterDialogViewModel @Inject constructor(
    application: Application
) : BaseViewModel(application) {

    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.ArrowsAddBoosterScreen
}
