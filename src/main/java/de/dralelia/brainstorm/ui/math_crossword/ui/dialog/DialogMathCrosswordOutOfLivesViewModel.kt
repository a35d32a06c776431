/*
 * Holds no state of its own and reports this dialog as MathCrosswordLoseScreen through its
 * monitoringScreen override.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui.dialog

import android.app.Application

import dagger.hilt.android.lifecycle.HiltViewModel

import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen

import javax.inject.Inject

@HiltViewModel
class DialogMathCrosswordOutOfLivesViewModel @Inject constructor(
    application: Application,
) : BaseViewModel(application) {
    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.MathCrosswordLoseScreen
}
