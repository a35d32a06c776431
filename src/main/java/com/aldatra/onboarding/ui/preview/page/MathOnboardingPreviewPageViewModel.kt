/*
 * Reports one preview page for monitoring. The page index is supplied at creation through the
 * assisted factory rather than the dependency graph. That index picks the screen that the base
 * view model reports.
 */
package com.aldatra.onboarding.ui.preview.page

import android.app.Application
import com.aldatra.onboarding.analytics.MonitoringScreen
import com.aldatra.onboarding.analytics.Screen
import com.aldatra.onboarding.base.BaseMathOnboardingViewModel
import com.aldatra.onboarding.external.MathOnboardingExternalManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class MathOnboardingPreviewPageViewModel @AssistedInject constructor(
    application: Application,
    manager: MathOnboardingExternalManager,
    @Assisted private val pageIndex: Int,
) : BaseMathOnboardingViewModel(application, manager) {

    override val screen: MonitoringScreen
        get() {
            // Index 0 gives the postfix "_1", so reported pages are numbered from one.
            Screen.MATH_ONBOARDING_PREVIEW.setPostfix("_${pageIndex + 1}")
            return MonitoringScreen.MathOnboardingPreviewPage
        }


    /**
     * Dagger generates this factory, and create is the only way to pass pageIndex.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {

        fun create(pageIndex: Int): MathOnboardingPreviewPageViewModel
    }

    companion object {
    }
}
