/*
 * Hilt-injected view model for the out-of-lives dialog; it only tells BaseViewModel which
 * monitoring screen it reports as.
 */
package com.aldatra.arrows.ui.gameplay.dialog

import android.app.Application
import com.aldatra.arrows.analytics.monitoring.MonitoringScreen
import com.aldatra.arrows.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OutOfLivesDialogViewModel @Inject constructor(application: Application) :
    BaseViewModel(application) {

    /**
     * The getter returns the same constant on every read.
     */
    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.ArrowsOutOfLivesScreen
}
