/*
 * Drives the win-level screen. It reads the finished level's arguments from the saved state,
 * mirrors the repository's coin balance into LiveData, and times the x2 reward button and the
 * native review prompt. On creation, a one-off coin read and a coin flow both feed coinsEarned,
 * and bonusCoinsEarned is seeded from them. The screen then calls scheduleHideX2Button,
 * deliverX2CoinFlyReward and tryShowNativeReviewFlow. The last of these emits a
 * RateUsReviewCommand whose callback stores the review time that later calls compare against.
 */
package com.aldatra.arrows.ui.gameplay.winlevel

import android.app.Activity
import android.app.Application
import com.aldatra.arrows.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.aldatra.arrows.analytics.monitoring.MonitoringScreen
import com.aldatra.arrows.ui.base.BaseViewModel
import com.aldatra.arrows.ui.gameplay.data.ArrowsDataSourceRepository
import com.aldatra.utils.Event
import com.aldatra.utils.rating.InAppReviewManager
import dagger.hilt.android.lifecycle.HiltViewModel
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class WinLevelViewModel @Inject constructor(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    private val gameRepository: ArrowsDataSourceRepository,
    private val reviewRepository: ArrowsDataSourceRepository
) : BaseViewModel(application) {

    private var reviewAllowed = false
    sealed class ReviewCommand {
        /**
         * Invoking reviewInfo runs requestReviewFlow, which records the current time as the last
         * review and starts the interval checked in tryShowNativeReviewFlow.
         */
        class RateUsReviewCommand(val reviewInfo: (Activity) -> Unit) : ReviewCommand()
    }

    private val inAppReviewManager = InAppReviewManager(application)

    val reviewCommands = MutableLiveData<Event<ReviewCommand>>()

    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.ArrowsWinLevelScreen

    /**
     * These arguments are read once at construction. A missing level number falls back to 1, and
     * the other counts fall back to 0.
     */
    val completedLevelNumber = savedStateHandle.get<Int>("completedLevelNumber") ?: 1
    val earnedCoins = savedStateHandle.get<Int>("earnedCoins") ?: 0
    val livesSpent = savedStateHandle.get<Int>("livesSpent") ?: 0
    private val nextLevelIndex = savedStateHandle.get<Int>("nextLevelIndex") ?: 0

    val coinsEarned = MutableLiveData(0)
    val displayedCoins = MutableLiveData(0)
    val bonusCoinsEarned = MutableLiveData<Int>()
    val x2Processing = MutableLiveData(false)
    val x2Clicks = MutableLiveData<Int>()
    /**
     * Because this is lazy, the ads-disabled flag is read on first access, not at construction.
     */
    val reviewFlowEnabled by lazy { !PrefsHelper.isDelBasidSet() }

    init {
        viewModelScope.launch {
            val preLevelCoins = gameRepository.getCoins()
            bonusCoinsEarned.value = preLevelCoins
            coinsEarned.value = preLevelCoins
        }
        gameRepository.observeCoins()
            .onEach {
                // The flow seeds bonusCoinsEarned only while it is still null. Later emissions,
                // such as the one after deliverX2CoinFlyReward adds coins, update only
                // coinsEarned.
                if (bonusCoinsEarned.value == null) {
                    bonusCoinsEarned.value = it
                }
                coinsEarned.value = it
            }
            .launchIn(viewModelScope)
    }

    val x2RewardDelivered = MutableLiveData(false)
    val x2ButtonVisible = MutableLiveData(!PrefsHelper.isDelBasidSet())
    val x2InProgress = MutableLiveData(false)
    val coinFlyRewards = MutableLiveData<Int>()
    val flyingCoins = MutableLiveData<Int>()

    var hideX2ButtonJob: Job? = null

    val rewardedAdAvailable = MutableLiveData(false)
    val coinFlyAnimationEvent = MutableLiveData<Event<Unit>>()
    val showRewardedAdCommand = MutableLiveData<Event<Int>>()
    val x2MessageEvents = MutableLiveData<Event<Unit>>()
    val rewardedUnavailableEvent = MutableLiveData<Event<Unit>>()

    /**
     * The earned coins have landed in the toolbar: they are added to the stored balance once.
     */
    fun onPrimaryCoinFlyFinished() {
        if (primaryCoinsStored) return
        primaryCoinsStored = true
        viewModelScope.launch { gameRepository.addCoins(earnedCoins) }
    }

    private var primaryCoinsStored = false

    fun onNextClick() {
        navigate(WinLevelFragmentDirections.actionWinLevelFragmentToGamePlayFragment(nextLevelIndex))
    }

    /**
     * Asks for the x2 rewarded video while the reward is not yet given; without an available ad
     * the player is told so.
     */
    fun onX2Click() {
        if (x2RewardDelivered.value == true || x2InProgress.value == true) return
        if (rewardedAdAvailable.value == true) {
            x2InProgress.value = true
            showRewardedAdCommand.value = Event(R.string.arrows_x2_reward_placement)
        } else {
            x2MessageEvents.value = Event(Unit)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This cancels a pending hide so its delayed write does not run after the view model is
        // cleared.
        hideX2ButtonJob?.cancel()
        hideX2ButtonJob = null
        if (x2RewardDelivered.value != true && reviewFlowEnabled) {
            x2ButtonVisible.value = true
        }
    }

    fun deliverX2CoinFlyReward() {
        viewModelScope.launch {
            // Adds the saved earnedCoins to the stored balance; the coin flow then pushes the new
            // total into coinsEarned.
            gameRepository.addCoins(earnedCoins)
        }
    }

    private fun requestReviewFlow() {
        viewModelScope.launch {
            reviewRepository.setReviewTime(System.currentTimeMillis())
        }
    }

    fun scheduleHideX2Button() {
        // After one second the x2 button is hidden and the job reference is cleared.
        hideX2ButtonJob = viewModelScope.launch {
            delay(1000)
            x2ButtonVisible.value = false
            hideX2ButtonJob = null
        }
    }

    fun tryShowNativeReviewFlow() {
        viewModelScope.launch {
            val lastReviewShown = reviewRepository.getLastReviewTime()
            val minutes = ConfigRepository.remoteConfigManager.getValue<Long>("native_arrows_native_review_restrictions_minutes")
            // Minimum time between two native review prompts, in milliseconds
            val reviewInterviewRestrictionInMinutes = minutes.toInt() * 60000L
            // A stored time of 0 counts as no earlier review, so the prompt is offered. With a
            // 30-minute limit and a review 10 minutes ago, no command is emitted.
            if (lastReviewShown != 0L && System.currentTimeMillis() - lastReviewShown < reviewInterviewRestrictionInMinutes) {
                reviewAllowed = false
            } else {
                reviewCommands.value = Event(ReviewCommand.RateUsReviewCommand { activity ->
                    inAppReviewManager.launchReviewFlow(activity)
                    requestReviewFlow()
                })
            }
        }
    }
}
