/*
 * Turns the repository's gender options into UI rows, dropping hidden options unless showHidden is
 * true.
 */
package com.aldatra.onboarding.ui.gender.manager

import com.aldatra.onboarding.data.MathOnboardingGenderRepository
import com.aldatra.onboarding.model.ui.GenderUiData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MathOnboardingGenderManager @Inject constructor(
    val repository: MathOnboardingGenderRepository
) {
    suspend fun getGenders(showHidden: Boolean) =
        repository.getGenderOptions()
            .mapNotNull { gender -> gender.takeIf { !it.isHidden || showHidden } }
            .map { GenderUiData(it, isSelected = false) }
}
