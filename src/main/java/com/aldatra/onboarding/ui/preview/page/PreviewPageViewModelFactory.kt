/*
 * Adapts the assisted factory to ViewModelProvider so that a page view model gets its runtime
 * index. The requested class is ignored, and the result is cast.
 */
package com.aldatra.onboarding.ui.preview.page

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PreviewPageViewModelFactory(
    private val assistedFactory: MathOnboardingPreviewPageViewModel.AssistedFactory,
    private val pageIndex: Int,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(pageIndex) as T
    }
}
