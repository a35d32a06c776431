/*
 * Backs the arena game-over screen. It keeps the battle result in the SavedStateHandle, and its
 * getters read experience, coins and memory experience from it, giving 0 when no result is stored.
 * Button clicks log a monitoring event and post one-shot Event values for the fragment to act on.
 * When a rewarded ad pays out, it asks the manager to add the base experience again, credits
 * QuickBrainPlayer, and writes doubled values back into the stored result. It then sets a flag in
 * the handle so the doubling is remembered when state is restored.
 */
package com.aldatra.arena.ui.gameover

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.aldatra.arena.ads.ArenaRewardedStatusCallback
import com.aldatra.arena.analytics.MonitoringEvent
import com.aldatra.arena.analytics.MonitoringScreen
import com.aldatra.arena.base.BaseArenaNavigationViewModel
import com.aldatra.arena.external.ArenaExternalManager
import com.aldatra.arena.model.domain.ArenaBattleExperienceResult
import com.aldatra.utils.Event
import com.unity3d.mediation.rewarded.LevelPlayReward
import dagger.hilt.android.lifecycle.HiltViewModel
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ArenaGameOverViewModel @Inject internal constructor(
    application: Application,
    arenaExternalManager: ArenaExternalManager,
    private val arenaProfileManager: ArenaGameOverManager,
    private val savedStateHandle: SavedStateHandle,
) : BaseArenaNavigationViewModel(application, arenaExternalManager), ArenaRewardedStatusCallback {

    /**
     * Starts false until the ad callback reports availability.
     */
    val rewardedVideoAvailable = MutableLiveData(false)
    val experienceState = MutableLiveData<Event<String>>()
    val errorEvent = MutableLiveData<Event<Throwable>>()
    val dataState = MutableLiveData<Event<Unit>>()
    val uiState = MutableLiveData<Event<Unit>>()
    val rewardedEvent = MutableLiveData<Event<Unit>>()

    // Evaluated once, from the result present when the screen is created
    val canDoubleExperience = getQuickBrainExperience() > 0 || getMemoryExperience() > 0

    init {
        // Writes back the restored flag, or false on first creation, so a doubling already done
        // stays recorded.
        savedStateHandle[KEY_IS_VALUE_INCREASED] =
            savedStateHandle.get<Boolean>(KEY_IS_VALUE_INCREASED) ?: false
    }

    override fun getCurrentScreen(): MonitoringScreen = MonitoringScreen.ArenaGameOverScreen.instance

    /**
     * Double reward button: the fragment shows the rewarded video unless the reward was already
     * doubled.
     */
    fun showRewardedVideo() {
        trackMonitoring(MonitoringEvent.ClickArenaDoubleReward.instance)
        uiState.value = Event(Unit)
    }

    /**
     * End battle button: the fragment leaves the screen.
     */
    fun showAgainDialog() {
        trackMonitoring(MonitoringEvent.ClickArenaEndBattle.instance)
        dataState.value = Event(Unit)
    }

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        rewardedVideoAvailable.value = available
    }

    override fun onRewardedVideoAdRewarded(reward: LevelPlayReward) {
        viewModelScope.launch {
            // increaseExperience launches its own coroutine, so it returns at once and the next
            // line still reads the undoubled value; for example, 30 experience is added once more
            // and 60 is stored.
            increaseExperience(getExperience())
            val doubledExperience = getExperience() * 2
            // Mutates the stored object in place and reassigns it; when no result is stored, null
            // is written back.
            savedStateHandle[KEY_GAME_OVER_RESULT] =
                savedStateHandle.get<ArenaBattleExperienceResult>(KEY_GAME_OVER_RESULT)
                    ?.also { it.experience = doubledExperience }
            // Coins and memory experience are credited only when the external manager holds global
            // results; otherwise only arena experience is doubled.
            if (arenaExternalManager.globalResults != null) {
                if (getQuickBrainExperience() > 0) {
                    QuickBrainPlayer.addGold(getQuickBrainExperience())
                    // getQuickBrainExperience reads the stored result, not the player, so 15 coins
                    // are added once and 30 is stored.
                    val doubledCoins = getQuickBrainExperience() * 2
                    savedStateHandle[KEY_GAME_OVER_RESULT] =
                        savedStateHandle.get<ArenaBattleExperienceResult>(KEY_GAME_OVER_RESULT)
                            ?.also { it.globalCoinsCount = doubledCoins }
                }
                if (getMemoryExperience() > 0) {
                    QuickBrainPlayer.addExperience(getMemoryExperience())
                    val doubledMemoryExperience = getMemoryExperience() * 2
                    savedStateHandle[KEY_GAME_OVER_RESULT] =
                        savedStateHandle.get<ArenaBattleExperienceResult>(KEY_GAME_OVER_RESULT)
                            ?.also { it.globalExperienceCount = doubledMemoryExperience }
                }
            }

            // Set after all writes. rewardedEvent fires even if the manager call later fails and
            // reports through errorEvent.
            savedStateHandle[KEY_IS_VALUE_INCREASED] = true
            rewardedEvent.value = Event(Unit)
        }
    }

    fun getExperience(): Int {
        return savedStateHandle.get<ArenaBattleExperienceResult?>(KEY_GAME_OVER_RESULT)?.experience
            ?: 0
    }

    fun getQuickBrainExperience(): Int {
        return savedStateHandle.get<ArenaBattleExperienceResult?>(KEY_GAME_OVER_RESULT)
            ?.globalCoinsCount ?: 0
    }

    fun getMemoryExperience(): Int {
        return savedStateHandle.get<ArenaBattleExperienceResult?>(KEY_GAME_OVER_RESULT)
            ?.globalExperienceCount ?: 0
    }

    /**
     * Success posts nothing; only a failed Result reaches the UI, through errorEvent.
     */
    private fun increaseExperience(experience: Int) {
        viewModelScope.launch {
            val result = arenaProfileManager.increaseExperience(experience)
            result.exceptionOrNull()?.let { error ->
                errorEvent.value = Event(error)
            }
        }
    }

    /**
     * False when the key was never set.
     */
    fun isExperienceIncreased(): Boolean =
        savedStateHandle.get<Boolean>(KEY_IS_VALUE_INCREASED) ?: false

    companion object {

        private const val KEY_IS_VALUE_INCREASED = "isValueIncreased"
        private const val KEY_GAME_OVER_RESULT = "battleExperienceResult"
    }
}
