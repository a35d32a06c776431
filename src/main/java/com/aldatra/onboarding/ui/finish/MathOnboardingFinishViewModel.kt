/*
 * Loads the gender picked earlier through the finish manager and exposes it as LiveData, along
 * with a title string resource derived from it. The gender starts as null and is filled in by a
 * coroutine launched during construction, so observers first see the null case and then the stored
 * value. The isNewUser flag is supplied at creation by the assisted factory, which provideFactory
 * wraps so ViewModelProvider can build the view model.
 */
package com.aldatra.onboarding.ui.finish

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.aldatra.math.onboarding.R
import com.aldatra.onboarding.analytics.MonitoringScreen
import com.aldatra.onboarding.base.BaseMathOnboardingViewModel
import com.aldatra.onboarding.external.MathOnboardingExternalManager
import com.aldatra.onboarding.model.domain.GenderData
import com.aldatra.onboarding.ui.finish.manager.MathOnboardingFinishManager
import com.aldatra.utils.Event
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class MathOnboardingFinishViewModel @AssistedInject constructor(
    app: Application,
    externalManager: MathOnboardingExternalManager,
    finishManager: MathOnboardingFinishManager,
    @Assisted val isNewUser: Boolean,
) : BaseMathOnboardingViewModel(app, externalManager) {


    /**
     * Holds null until the init coroutine finishes, and stays null if the manager finds no stored
     * gender.
     */
    val gender: MutableLiveData<GenderData?> = MutableLiveData(null)
    val finishEvent = MutableLiveData<Event<Unit>>()
    /**
     * Any value other than Male selects ob_finish_female, so both null and a female choice show
     * the female title; it is recomputed on every change to gender.
     */
    val genderTitle = gender.map { genderData ->
        when (genderData) {
            GenderData.MALE -> R.string.ob_finish_male
            else -> R.string.ob_finish_female
        }
    }

    override val screen: MonitoringScreen
        get() = MonitoringScreen.MathOnboardingFinish

    init {
        // Runs in viewModelScope, so the load is cancelled if the view model is cleared before the
        // manager returns.
        viewModelScope.launch {
            gender.value = finishManager.getSelectedGender()
        }
    }

    /**
     * A new user finishes the flow; anyone else moves on to the next stage.
     */
    fun onNextButtonClicked() {
        if (isNewUser) {
            finishEvent.value = Event(Unit)
        } else {
            stageEvents.value = Event(Unit)
        }
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(isNewUser: Boolean): MathOnboardingFinishViewModel
    }

    companion object {
        // Builds the view model through the assisted factory with the given flag.
        fun provideFactory(
            assistedFactory: AssistedFactory,
            isNewUser: Boolean,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(
                modelClass: Class<T>
            ): T {
                // Whatever modelClass is requested, this factory returns the finish view model, so
                // it is only correct when that class is the one asked for.
                @Suppress("UNCHECKED_CAST")
                return assistedFactory.create(isNewUser) as T
            }
        }
    }
}
