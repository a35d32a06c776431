/*
 * Lists goal options and suspends to read or save the chosen goal id.
 */
package com.aldatra.onboarding.data

import com.aldatra.onboarding.model.domain.GoalData

interface MathOnboardingGoalRepository {
    fun getGoals(): ArrayList<GoalData>
    suspend fun getSelectedGoalId(): String?
    suspend fun saveGoalId(goalId: String?)
}
