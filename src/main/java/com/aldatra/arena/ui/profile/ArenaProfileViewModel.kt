/*
 * Drives the arena profile screen: it loads the profile model through the manager and exposes the
 * model and any failure as LiveData, reports monitoring events for button taps, and navigates to
 * battle loading, avatar choice or back. Nothing in this view model calls loadData on its own, so
 * profileData gets a value only after a caller invokes it.
 */
package com.aldatra.arena.ui.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.aldatra.arena.R
import com.aldatra.arena.analytics.MonitoringEvent
import com.aldatra.arena.analytics.MonitoringScreen
import com.aldatra.arena.base.ArenaToolbarHandler
import com.aldatra.arena.base.BaseArenaNavigationViewModel
import com.aldatra.arena.external.ArenaExternalManager
import com.aldatra.arena.model.screen.ArenaProfileScreenModel
import com.aldatra.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ArenaProfileViewModel @Inject constructor(
    application: Application,
    externalManager: ArenaExternalManager,
    private val profileManager: ArenaProfileManager
) : BaseArenaNavigationViewModel(application, externalManager), ArenaToolbarHandler {

    override fun getCurrentScreen(): MonitoringScreen {
        return MonitoringScreen.ArenaProfileScreen.instance
    }

    override fun onBackClicked() = navigateBack()

    /**
     * Fighting button: opens the loading screen of a new battle.
     */
    fun goToGame() {
        trackMonitoring(MonitoringEvent.ClickArenaStartBattle.instance)
        navigateTo(ActionOnlyNavDirections(R.id.action_arenaProfileFragment_to_arenaLoadingFragment))
    }

    /**
     * Settings button: opens the avatar choice.
     */
    fun goToSettings() {
        trackMonitoring(MonitoringEvent.ClickArenaAvatars.instance)
        navigateTo(ActionOnlyNavDirections(R.id.action_arenaProfileFragment_to_arenaAvatarsFragment))
    }

    /**
     * Failures are wrapped in Event, while a success is posted as the bare model, so profileData
     * stays null until the first successful load.
     */
    val errorData: MutableLiveData<Event<Throwable?>> = MutableLiveData<Event<Throwable?>>()
    val profileData: MutableLiveData<ArenaProfileScreenModel?> =
        MutableLiveData<ArenaProfileScreenModel?>()

    fun loadData() {
        // The load is cancelled with viewModelScope when the view model is cleared, and the
        // manager itself moves the work off the main thread.
        viewModelScope.launch {
            val result = profileManager.getArenaProfileData()
            result.onSuccess {
                profileData.postValue(it)
            }
            result.exceptionOrNull()?.let {
                // viewModelScope runs on the main thread, so the error is set synchronously,
                // whereas the success value above is posted and delivered later.
                errorData.value = Event(it)
            }
        }
    }
}
