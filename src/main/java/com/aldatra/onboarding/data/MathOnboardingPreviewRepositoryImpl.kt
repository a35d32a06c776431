/*
 * Supplies the onboarding preview content as three fixed pages. Each page pairs an id with title,
 * image and text resource ids.
 */
package com.aldatra.onboarding.data

import com.aldatra.onboarding.R
import com.aldatra.onboarding.model.domain.PreviewPageData

class MathOnboardingPreviewRepositoryImpl : MathOnboardingPreviewRepository {

    /**
     * Builds a new ArrayList on every call, so a caller can change its copy without affecting
     * later calls. The ids 0, 1 and 2 match each page's position in the list.
     */
    override fun getPages(): ArrayList<PreviewPageData> {
        return arrayListOf(
            PreviewPageData(
                id = 0,
                titleResId = R.string.math_onboarding_preview_title_1,
                drawableResId = R.drawable.ic_math_onboarding_preview_cat,
                buttonTextResId = R.string.math_onboarding_preview_text_1
            ),
            PreviewPageData(
                id = 1,
                titleResId = R.string.math_onboarding_preview_title_2,
                drawableResId = R.drawable.ic_math_onboarding_preview_dog,
                buttonTextResId = R.string.math_onboarding_preview_text_1
            ),
            PreviewPageData(
                id = 2,
                titleResId = R.string.math_onboarding_preview_title_3,
                drawableResId = R.drawable.ic_math_onboarding_preview_horse,
                buttonTextResId = R.string.math_onboarding_preview_text_2
            )
        )
    }
}
