/*
 * Contract for saving, reading and listing the user's gender choice.
 */
package com.aldatra.onboarding.data

import com.aldatra.onboarding.model.domain.GenderData

interface MathOnboardingGenderRepository {
    suspend fun saveGender(gender: String?)
    suspend fun getSelectedGender(): String?
    fun getGenderOptions(): ArrayList<GenderData>
}
