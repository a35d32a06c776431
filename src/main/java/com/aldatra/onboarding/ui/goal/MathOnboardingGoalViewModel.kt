/*
 * Backs the onboarding goal screen. On creation it loads the selected gender and the goal list
 * from the goal manager in parallel, and exposes them as LiveData plus a derived label, titles and
 * descriptions. When the user continues, it reads the selected goal from the current list, reports
 * it to monitoring, saves it through the manager and then posts a stage event.
 */
package com.aldatra.onboarding.ui.goal

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.aldatra.onboarding.analytics.Action
import com.aldatra.onboarding.analytics.MonitoringAction
import com.aldatra.onboarding.analytics.MonitoringScreen
import com.aldatra.onboarding.base.BaseMathOnboardingViewModel
import com.aldatra.onboarding.external.MathOnboardingExternalManager
import com.aldatra.onboarding.model.domain.GenderData
import com.aldatra.onboarding.model.ui.GoalUiData
import com.aldatra.onboarding.ui.goal.manager.MathOnboardingGoalManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import com.aldatra.utils.Event

@HiltViewModel
class MathOnboardingGoalViewModel @Inject constructor(
    app: Application,
    externalManager: MathOnboardingExternalManager,
    private val goalManager: MathOnboardingGoalManager,
) : BaseMathOnboardingViewModel(app, externalManager),
    OnGoalCheckListener {
    override val screen = MonitoringScreen.MathOnboardingGoal

    val genderData = MutableLiveData<GenderData?>(null)
    val goals = MutableLiveData<List<GoalUiData>>(emptyList())
    /**
     * True once a goal is selected; the screen then shows next instead of skip.
     */
    val goalTitles = goals.map { items -> items.any { it.isSelected } }

    init {
        viewModelScope.launch {
            // Both loads start together, and each result is stored as soon as it arrives.
            awaitAll(
                async { genderData.value = goalManager.getSelectedGender() },
                async { goals.value = goalManager.getGoals() }
            )
        }
    }

    /**
     * Selects the clicked goal and clears the others.
     */
    fun onGoalClick(item: GoalUiData) {
        goals.value = goals.value?.map { it.copy(isSelected = it.goalData == item.goalData) }
    }

    fun onNextClick() {
        viewModelScope.launch {
            val selectedGoalId = goals.value?.find { it.isSelected }?.goalData?.id
            // With no goal selected, the postfix becomes _none.
            val analyticValue = selectedGoalId ?: "none"
            val action = Action.MATH_ONBOARDING_GOAL_SELECT.apply { setPostfix("_$analyticValue") }
            trackScreen(MonitoringAction.MathOnboardingGoalSelect)
            goalManager.goalRepository.saveGoalId(selectedGoalId)
            stageEvents.value = Event(Unit)
        }
    }
}
