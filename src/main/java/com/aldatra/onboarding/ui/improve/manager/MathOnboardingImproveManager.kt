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
    private val improveRepository: MathOnboardingImproveRepository,
    private val genderRepository: MathOnboardingGenderRepository,
    private val goalRepository: MathOnboardingGoalRepository
) {

    /**
     * Each ImproveData value gets two string resources: a short label from the first when and a
     * title from the second. Neither when has an else branch, so adding an ImproveData value will
     * not compile until both mappings handle it.
     */
    suspend fun getImproves(): List<ImproveUiData> = improveRepository.getImproveOptions()
        .map {
            ImproveUiData(
                it,
                when (it) {
                    ImproveData.Attention -> R.string.improve_attention
                    ImproveData.CriticalThinking -> R.string.improve_critical_thinking
                    ImproveData.IntellectualReflexes -> R.string.improve_coordination
                    ImproveData.Memory -> R.string.improve_memory
                    ImproveData.SpatialThinking -> R.string.improve_spatial_thinking
                    ImproveData.Speed -> R.string.improve_speed
                },
                when (it) {
                    ImproveData.Attention -> R.string.improve_attention_title
                    ImproveData.CriticalThinking -> R.string.improve_critical_thinking_title
                    ImproveData.IntellectualReflexes -> R.string.improve_coordination_title
                    ImproveData.Memory -> R.string.improve_memory_title
                    ImproveData.SpatialThinking -> R.string.improve_spatial_thinking_title
                    ImproveData.Speed -> R.string.improve_speed_title
                },
                false
            )
        }

    /**
     * Area entries pass through unchanged and are also marked unselected.
     */
    suspend fun getImprovesVertical(): List<ImproveVerticalUiData> = improveRepository.getImproveAreas()
        .map { ImproveVerticalUiData(it, false) }

    suspend fun getSelectedGender(): GenderData? = genderRepository.getSelectedGender()
        .let { GenderData.fromId(id = it) }

    /**
     * The stored id is matched against GoalData ids in declaration order. The result is null when
     * no constant has that id, and the first match wins if two share it.
     */
    suspend fun getSelectedGoal(): GoalData? = goalRepository.getSelectedGoalId()
        .let { id -> GoalData.values().firstOrNull { it.id == id } }
}
