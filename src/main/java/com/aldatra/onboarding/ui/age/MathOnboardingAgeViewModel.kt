/*
 * Drives the age step of onboarding: on creation it loads stored data and the age list from the
 * age manager into LiveData, then keeps the list's selection flags in step with the wheel picker.
 * When next is pressed, it reports the chosen age id, stores it through the manager's repository
 * and sends a stage event. The first picker callback only sets a flag and changes no selection.
 */
package com.aldatra.onboarding.ui.age

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.aldatra.core.view.wheelpicker.ValuePickerView
import com.aldatra.onboarding.analytics.Action
import com.aldatra.onboarding.analytics.MonitoringAction
import com.aldatra.onboarding.analytics.MonitoringScreen
import com.aldatra.onboarding.base.BaseMathOnboardingViewModel
import com.aldatra.onboarding.external.MathOnboardingExternalManager
import com.aldatra.onboarding.model.domain.GenderData
import com.aldatra.onboarding.model.ui.AgeUiData
import com.aldatra.onboarding.ui.age.manager.MathOnboardingAgeManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import com.aldatra.utils.Event

@HiltViewModel
class MathOnboardingAgeViewModel @Inject constructor(
    application: Application,
    mathOnboardingExternalManager: MathOnboardingExternalManager,
    private val ageManager: MathOnboardingAgeManager
) : BaseMathOnboardingViewModel(application, mathOnboardingExternalManager),
    ValuePickerView.OnValueSelectedListener {
    override val screen: MonitoringScreen
        get() = MonitoringScreen.MathOnboardingAge

    // The first selection callback is ignored.
    private var firstValueSkipped = false

    val selectedAge = MutableLiveData<GenderData?>(null)

    val ageItems = MutableLiveData<List<AgeUiData>?>(emptyList())
    /**
     * True whenever selectedAge holds a non-null value; it does not look at ageItems.
     */
    val nextButtonEnabled = selectedAge.map {
        it != null
    }

    init {
        // Both loads run in this scope, and awaitAll waits until each has written its LiveData.
        viewModelScope.launch {
            awaitAll(
                async {
                    selectedAge.value = ageManager.getSelectedGender()
                },
                async {
                    ageItems.value = ageManager.getAges()
                },
            )
        }
    }

    /**
     * Later callbacks rebuild the list so only the item whose position equals value is selected;
     * for example, value 2 marks position 2 and clears the rest. A null list stays null.
     */
    override fun onValueSelected(view: ValuePickerView, value: Int) {
        if (firstValueSkipped) {
            ageItems.value = ageItems.value?.map {
                val isSelected = it.position == value
                AgeUiData(
                    position = it.position,
                    ageData = it.ageData,
                    isSelected = isSelected,
                )
            }
        } else {
            firstValueSkipped = true
        }
    }

    fun onNextClick() {
        viewModelScope.launch {
            // Null when the list is null or no item is marked selected.
            val selectedId = ageItems.value?.firstOrNull {
                it.isSelected
            }?.ageData?.id
            // An id of 3 gives "_3"; no selection gives "_none".
            Action.MATH_ONBOARDING_AGE_SELECT.setPostfix("_${selectedId ?: "none"}")
            trackScreen(MonitoringAction.MathOnboardingAgeSelect)
            // The id is stored only after tracking, and the stage event is sent after the store.
            ageManager.ageRepository.saveAgeId(selectedId)
            stageEvents.value = Event(Unit)
        }
    }
}
