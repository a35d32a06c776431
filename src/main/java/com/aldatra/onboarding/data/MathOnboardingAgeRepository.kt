/*
 * Contract for saving the chosen age id and listing the selectable age brackets.
 */
package com.aldatra.onboarding.data

import com.aldatra.onboarding.model.domain.AgeData

interface MathOnboardingAgeRepository {
    suspend fun saveAgeId(ageId: String?)
    fun getAgeOptions(): ArrayList<AgeData>
}
