/*
 * Declares the source the onboarding flow reads its preview pages from.
 */
package com.aldatra.onboarding.data

import com.aldatra.onboarding.model.domain.PreviewPageData

interface MathOnboardingPreviewRepository {
    fun getPages(): ArrayList<PreviewPageData>
}
