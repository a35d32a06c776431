/*
 * Starts loading the arena screen data as soon as the view model is created. It exposes the loaded
 * data or the error as LiveData. navigateToBattleFragment later reads that data to open the battle
 * screen.
 */
package com.aldatra.arena.ui.loading

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.arena.analytics.MonitoringScreen
import com.aldatra.arena.base.BaseArenaNavigationViewModel
import com.aldatra.arena.external.ArenaExternalManager
import com.aldatra.arena.model.screen.ArenaLoadingScreenModel
import com.aldatra.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class ArenaLoadingViewModel @Inject constructor(
    application: Application,
    arenaExternalManager: ArenaExternalManager,
    private val arenaProfileManager: ArenaLoadingManager
) : BaseArenaNavigationViewModel(application, arenaExternalManager) {

    val errorEvent = MutableLiveData<Event<Throwable>>()
    val screenModel = MutableLiveData<ArenaLoadingScreenModel>()

    override fun getCurrentScreen(): MonitoringScreen = MonitoringScreen.ArenaLoadingScreen.instance

    init {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so errorEvent can be set directly, while
            // postValue hands the model over a little later.
            arenaProfileManager.getArenaLoadingData()
                .onSuccess { data -> screenModel.postValue(data) }
                .onFailure { error -> errorEvent.value = Event(error) }
        }
    }

    fun navigateToBattleFragment() {
        viewModelScope.launch {
            // After the 700 ms pause the current screenModel is read. If loading has not finished
            // or has failed, it is null and no navigation happens.
            delay(700)
            screenModel.value?.let {
                navigateTo(
                    ArenaLoadingFragmentDirections.actionArenaLoadingFragmentToArenaBattleFragment(
                        it.competitor, it.user, it.complication, it.gameType
                    )
                )
            }
        }
    }
}
