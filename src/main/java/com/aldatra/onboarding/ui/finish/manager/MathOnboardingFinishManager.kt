/*
 * Turns the stored gender key from the repository into a GenderData value; as a singleton, one
 * instance serves every caller.
 */
package com.aldatra.onboarding.ui.finish.manager

import com.aldatra.onboarding.data.MathOnboardingGenderRepository
import com.aldatra.onboarding.model.domain.GenderData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MathOnboardingFinishManager @Inject constructor(
    private val genderRepository: MathOnboardingGenderRepository,
) {
    /**
     * Suspends because the repository read suspends, and returns whatever GenderData.fromId gives
     * for the key.
     */
    suspend fun getSelectedGender(): GenderData? {
        return GenderData.fromId(genderRepository.getSelectedGender())
    }
}
