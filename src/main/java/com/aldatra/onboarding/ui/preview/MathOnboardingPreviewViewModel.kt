/*
 * Holds the pages for the onboarding preview screen. On creation it starts a coroutine in the
 * view-model scope that asks the preview manager for the pages and publishes them through
 * LiveData. Observers first receive an empty list, then the loaded pages.
 */
package com.aldatra.onboarding.ui.preview

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.onboarding.analytics.MonitoringScreen
import com.aldatra.onboarding.base.BaseMathOnboardingViewModel
import com.aldatra.onboarding.external.MathOnboardingExternalManager
import com.aldatra.onboarding.model.ui.PreviewPageUiData
import com.aldatra.onboarding.ui.preview.manager.MathOnboardingPreviewManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MathOnboardingPreviewViewModel @Inject constructor(
    application: Application,
    manager: MathOnboardingExternalManager,
    previewManager: MathOnboardingPreviewManager,
) : BaseMathOnboardingViewModel(application, manager) {

    override val screen: MonitoringScreen
        get() = MonitoringScreen.MathOnboardingPreview

    /**
     * Starts as an empty list so observers get a non-null value before the load in init finishes.
     */
    val previewPages = MutableLiveData<List<PreviewPageUiData>>(emptyList())

    init {
        viewModelScope.launch {
            previewPages.value = previewManager.getPreviewPages()
        }
    }
}
