/*
 * Loads the age options and the stored gender from their repositories. Each age option becomes
 * picker UI data, and the gender string becomes GenderData. Both calls suspend, so they must run
 * from a coroutine.
 */
package com.aldatra.onboarding.ui.age.manager

import com.aldatra.onboarding.data.MathOnboardingAgeRepository
import com.aldatra.onboarding.data.MathOnboardingGenderRepository
import com.aldatra.onboarding.model.domain.GenderData
import com.aldatra.onboarding.model.ui.AgeUiData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MathOnboardingAgeManager @Inject constructor(
    val ageRepository: MathOnboardingAgeRepository,
    private val genderRepository: MathOnboardingGenderRepository
) {

    suspend fun getAges(): List<AgeUiData> {
        val ages = ageRepository.getAgeOptions()
        // Only index 1 starts out selected. With three options the flags are false, true, false.
        // With one option or none, nothing is flagged.
        return ages.mapIndexed { index, ageData -> AgeUiData(index, ageData, isSelected = index == 1) }
    }

    suspend fun getSelectedGender(): GenderData {
        return GenderData.fromId(genderRepository.getSelectedGender()) ?: GenderData.MALE
    }
}
