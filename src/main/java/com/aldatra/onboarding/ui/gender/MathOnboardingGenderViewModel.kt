/*
 * Holds the gender options for the onboarding gender screen, loaded once when the view model is
 * created, with hidden options included only when showHidden is true. genderTitles and genderIcons
 * are derived from that list, so every new value of genders refreshes both. On next, the first
 * selected option's id is tracked for analytics, saved through the manager's repository, and then
 * the stage event is sent. showHidden is a runtime argument, so instances come from the assisted
 * factory, which provideFactory wraps for ViewModelProvider.
 */
package com.aldatra.onboarding.ui.gender

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.aldatra.onboarding.analytics.Action
import com.aldatra.onboarding.analytics.MonitoringAction
import com.aldatra.onboarding.analytics.MonitoringScreen
import com.aldatra.onboarding.base.BaseMathOnboardingViewModel
import com.aldatra.onboarding.external.MathOnboardingExternalManager
import com.aldatra.onboarding.model.ui.GenderUiData
import com.aldatra.onboarding.ui.gender.manager.MathOnboardingGenderManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import com.aldatra.utils.Event

class MathOnboardingGenderViewModel @AssistedInject constructor(
    application: Application,
    externalManager: MathOnboardingExternalManager,
    private val genderManager: MathOnboardingGenderManager,
    @Assisted private val showHidden: Boolean
) : BaseMathOnboardingViewModel(application, externalManager), OnGenderCheckListener {

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(showHidden: Boolean): MathOnboardingGenderViewModel
    }

    /**
     * Starts empty, so the derived titles and icons are empty lists until loading finishes.
     */
    val genders = MutableLiveData(emptyList<GenderUiData>())

    /**
     * True once a gender is selected; the screen then shows next instead of skip.
     */
    val genderTitles = genders.map { genders -> genders.any { it.isSelected } }
    val genderIcons = genders.map { genders -> genders.map { ContextCompat.getDrawable(application, it.genderData.iconRes) } }

    init {
        viewModelScope.launch {
            // Assigned on the coroutine scope the view model owns, so the load stops if the view
            // model is cleared first.
            genders.value = genderManager.getGenders(showHidden)
        }
    }

    override val screen: MonitoringScreen get() = MonitoringScreen.MathOnboardingGender

    /**
     * Selects the clicked gender and clears the others.
     */
    fun onGenderClick(item: GenderUiData) {
        genders.value = genders.value?.map { it.copy(isSelected = it.genderData == item.genderData) }
    }

    fun onNextClick() {
        viewModelScope.launch {
            // Only the first selected option counts, and the id is null when nothing is selected.
            val id = genders.value?.firstOrNull { it.isSelected }?.genderData?.id
            // The postfix names the chosen id, so an id x gives "_x" and no selection gives
            // "_none".
            Action.MATH_ONBOARDING_GENDER_SELECT.setPostfix("_${id ?: "none"}")
            trackScreen(MonitoringAction.MathOnboardingGenderSelect)
            // The id is passed as it is, even when null.
            genderManager.repository.saveGender(id)
            // Runs after the save call in the same coroutine, so the stage event always follows
            // it.
            stageEvents.value = Event(Unit)
        }
    }

    companion object {
        /**
         * Each create call asks the assisted factory for a new instance with the given showHidden.
         */
        fun provideFactory(assistedFactory: AssistedFactory, showHidden: Boolean): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.create(showHidden) as T
            }
    }
}
