/*
 * Loads the preview pages from the repository and copies each one, field by field, into a UI model
 * in the repository's order. An empty result gives an empty list.
 */
package com.aldatra.onboarding.ui.preview.manager

import com.aldatra.onboarding.data.MathOnboardingPreviewRepository
import com.aldatra.onboarding.model.ui.PreviewPageUiData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MathOnboardingPreviewManager @Inject constructor(
    private val repository: MathOnboardingPreviewRepository
) {

    suspend fun getPreviewPages(): List<PreviewPageUiData> =
        repository.getPages().map { page ->
            PreviewPageUiData(page.id.toInt(), page.titleResId, page.drawableResId, page.buttonTextResId)
        }
}
