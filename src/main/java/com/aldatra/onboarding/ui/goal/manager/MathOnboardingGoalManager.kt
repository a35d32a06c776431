/*
 * Supplies the goal screen with its goal list and the saved gender, each read from a repository in
 * a suspend call.
 */
package com.aldatra.onboarding.ui.goal.manager

import com.aldatra.onboarding.data.MathOnboardingGenderRepository
import com.aldatra.onboarding.data.MathOnboardingGoalRepository
import com.aldatra.onboarding.model.domain.GenderData
import com.aldatra.onboarding.model.ui.GoalUiData

import javax.inject.Singleton

@Singleton
class MathOnboardingGoalManager(
    val goalRepository: MathOnboardingGoalRepository,
    private val genderRepository: MathOnboardingGenderRepository,
) {

    /**
     * Every goal starts unselected; selection is then tracked by the caller.
     */
    suspend fun getGoals(): List<GoalUiData> = goalRepository.getGoals()
        .map { GoalUiData(goalData = it, isSelected = false) }


    /**
     * Maps the stored id through GenderData.fromId; no or an unknown id counts as male.
     */
    suspend fun getSelectedGender(): GenderData = GenderData.fromId(
        genderRepository.getSelectedGender()
    ) ?: GenderData.MALE
}
