/*
 * Turns onboarding choices held in three repositories into UI list models and domain values.
 * getImproves and getImprovesVertical read option lists and wrap each entry in an unselected UI
 * item. The two selection getters read a stored gender or goal id and map it back to its domain
 * value. The class keeps no state of its own, so the methods can be called in any order.
 */
package com.aldatra.onboarding.ui.improve.manager

import com.aldatra.math.onboarding.R
import com.aldatra.onboarding.data.MathOnboardingGenderRepository
import com.aldatra.onboarding.data.MathOnboardingGoalRepository
import com.aldatra.onboarding.data.MathOnboardingImproveRepository
import com.aldatra.onboarding.model.domain.GenderData
import com.aldatra.onboarding.model.domain.GoalData
import com.aldatra.onboarding.model.domain.ImproveData
import com.aldatra.onboarding.model.ui.ImproveUiData
import com.aldatra.onboarding.model.ui.ImproveVerticalUiData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MathOnboardingImproveManager @Inject constructor(
    val improveRepository: MathOnboardingImproveRepository,
    private val genderRepository: MathOnboardingGenderRepository,
    private val goalRepository: MathOnboardingGoalRepository
) {

    /**
     * Every area starts unselected and takes the selected gradient of the goal cards.
     */
    suspend fun getImproves(): List<ImproveUiData> = improveRepository.getImproveOptions()
        .map {
            ImproveUiData(
                improveData = it,
                selectedBackgroundStartColor = R.color.math_onboarding_goal_selected_gradient_start,
                selectedBackgroundEndColor = R.color.math_onboarding_goal_selected_gradient_end,
                isSelected = false
            )
        }

    /**
     * Area entries pass through unchanged and are also marked unselected.
     */
    suspend fun getImprovesVertical(): List<ImproveVerticalUiData> = improveRepository.getImproveAreas()
        .map { ImproveVerticalUiData(it, isSelected = false) }

    suspend fun getSelectedGender(): GenderData? = genderRepository.getSelectedGender()
        .let { GenderData.fromId(id = it) }

    /**
     * The stored id is matched against GoalData ids in declaration order. The result is null when
     * no constant has that id, and the first match wins if two share it.
     */
    suspend fun getSelectedGoal(): GoalData? = goalRepository.getSelectedGoalId()
        .let { id -> GoalData.values().firstOrNull { it.id == id } }
}
