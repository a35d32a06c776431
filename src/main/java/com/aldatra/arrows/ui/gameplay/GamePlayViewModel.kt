/*
 * Drives one Arrows level. It loads the level named by the navigation argument levelIndex (level
 * number levelIndex + 1) from the assets, keeps the arrows still on the board, the lives (three
 * hearts) and the moves, and hears the board's events: a removed arrow is a move, a blocked one
 * costs a life (the last one opens the out-of-lives dialog), and a cleared board goes to the win
 * screen with the level's coins, the lives spent and the next level. Booster counts, booster
 * tutorial state and eraser mode are kept here for the screen; a booster with none left sends the
 * player to the add-booster dialog (see GamePlayScreen).
 */
package com.aldatra.arrows.ui.gameplay

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.aldatra.arrows.analytics.monitoring.MonitoringAction
import com.aldatra.arrows.analytics.monitoring.MonitoringScreen
import com.aldatra.arrows.ui.base.BaseViewModel
import com.aldatra.arrows.ui.gameplay.model.ArrowConfig
import com.aldatra.arrows.ui.gameplay.model.LevelConfig
import com.aldatra.arrows.ui.gameplay.util.ArrowSafetyChecker
import com.aldatra.arrows.ui.gameplay.util.LevelLoader
import com.aldatra.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import de.dralelia.brainstorm.analytics.AnalyticsManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class GamePlayViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(application) {

    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.ArrowsGameplayScreen

    private val levelIndex = savedStateHandle.get<Int>("levelIndex") ?: 0

    val level = MutableLiveData<LevelConfig>()
    private val arrows = mutableListOf<ArrowConfig>()

    val levelNumber = MutableLiveData(levelIndex + 1)
    val attemptsCount = MutableLiveData(MAX_LIVES)
    val lifeItems = MutableLiveData(List(MAX_LIVES) { true })
    val isOutOfLives = MutableLiveData(false)
    var movesCount = 0
        private set
    private var livesSpent = 0

    val hintsCount = MutableLiveData(0)
    val removesCount = MutableLiveData(0)
    val magicCount = MutableLiveData(0)
    val usesBoosterCounts = true
    val boostersUiState = MutableLiveData(GamePlayBoostersUiState())

    val boosterTutorialAlpha = MutableLiveData(0f)
    val firstLevelTutorialAlpha = MutableLiveData(0f)
    val boosterTutorialPhase = MutableLiveData(BoosterTutorialPhase.NONE)
    val boosterTutorialType = MutableLiveData<BoosterTutorialType?>(null)
    val activeBoosterTutorial: BoosterTutorialType? get() = boosterTutorialType.value
    val isBoosterTutorialRunning: Boolean get() = boosterTutorialPhase.value != BoosterTutorialPhase.NONE

    val eraserModeUiState = MutableLiveData(EraserModeUiState())
    val isEraserModeOpen: Boolean get() = eraserModeUiState.value?.isActive == true
    var isEraserModeClosing = false
        private set

    /** Arrow animation speed and the collision rule the board is built with. */
    val boardViewStyle = MutableStateFlow(BOARD_ANIM_SPEED_PX_PER_SEC)
    val isBoardViewOptionEnabled = MutableStateFlow(true)

    val tutorialMagicEvent = MutableLiveData<Event<Unit>>()
    val magicInProgressEvent = MutableLiveData<Event<Unit>>()
    val applyMagicEvent = MutableLiveData<Event<Unit>>()
    val boosterBlockedEvent = MutableLiveData<Event<Unit>>()
    /** An arrow a booster takes off the board, whatever stands in its way. */
    val removeArrowEvent = MutableLiveData<Event<ArrowConfig>>()
    var isMagicInProgress = false
        private set
    var isBusy = false
        private set

    val isBoosterAvailable: Boolean get() = arrows.isNotEmpty() && isOutOfLives.value != true
    /** An arrow that can leave now, which a hint points at. */
    val hintTarget: ArrowConfig? get() = level.value?.let { config -> arrows.firstOrNull { ArrowSafetyChecker.findTargetArrow(it, arrows, config) == null } }
    val removableItems: List<ArrowConfig> get() = arrows.toList()
    val hintArrow = MutableLiveData<ArrowConfig?>()

    /** A booster the add-booster dialog's reward hands back (see DialogActionCallback). */
    val grantedBooster = savedStateHandle.getLiveData<BoosterType?>(KEY_BOOSTER_REWARD)
    private val rewardHandle = savedStateHandle

    init {
        viewModelScope.launch {
            LevelLoader.loadLevelFromAssets(application, (levelIndex + 1).toString())?.let {
                arrows.addAll(it.arrows)
                level.value = it
            }
        }
    }

    fun onBoardEvent(event: GamePlayBoardViewEvents) {
        when (event) {
            is GamePlayBoardViewEvents.Created -> Unit
            is GamePlayBoardViewEvents.ArrowRemoved -> {
                arrows.remove(event.arrow)
                movesCount++
                if (hintArrow.value == event.arrow) hintArrow.value = null
            }
            is GamePlayBoardViewEvents.ArrowBlocked -> loseLife()
            GamePlayBoardViewEvents.BoardCleared -> navigate(
                GamePlayFragmentDirections.actionGamePlayFragmentToWinLevelFragment(
                    levelIndex + 1, LEVEL_COINS, livesSpent, levelIndex + 1,
                )
            )
        }
    }

    private fun loseLife() {
        val lives = (attemptsCount.value ?: 0) - 1
        if (lives < 0) return
        livesSpent++
        attemptsCount.value = lives
        lifeItems.value = List(MAX_LIVES) { it < lives }
        if (lives == 0) isOutOfLives.value = true
    }

    /** The out-of-lives dialog's close: the level starts again with full lives. */
    fun restartLevel() {
        val config = level.value ?: return
        arrows.clear()
        arrows.addAll(config.arrows)
        movesCount = 0
        attemptsCount.value = MAX_LIVES
        lifeItems.value = List(MAX_LIVES) { true }
        isOutOfLives.value = false
        level.value = config
    }

    fun grantBooster(type: BoosterType) {
        val count = when (type) {
            BoosterType.HINT -> hintsCount
            BoosterType.REMOVE -> removesCount
            BoosterType.MAGIC -> magicCount
        }
        count.value = (count.value ?: 0) + 1
        rewardHandle[KEY_BOOSTER_REWARD] = null
    }

    fun trackAction(action: MonitoringAction) {
        AnalyticsManager.analytics?.track(action.serialize())
    }

    fun advanceBoosterTutorial() {
        boosterTutorialPhase.value = BoosterTutorialPhase.NONE
        boosterTutorialType.value = null
        boosterTutorialAlpha.value = 0f
    }

    fun showBoosterBlocked() {
        boosterBlockedEvent.value = Event(Unit)
    }

    suspend fun useHintBooster() {
        val target = hintTarget ?: return
        hintsCount.value = (hintsCount.value ?: 0) - 1
        hintArrow.value = target
    }

    fun useRemove(isFromTutorial: Boolean) {
        val target = removableItems.firstOrNull() ?: return
        if (isFromTutorial) advanceBoosterTutorial() else removesCount.value = (removesCount.value ?: 0) - 1
        trackAction(MonitoringAction.BoosterClearUsed)
        removeArrowEvent.value = Event(target)
    }

    suspend fun useMagicBooster() {
        magicCount.value = (magicCount.value ?: 0) - 1
        applyMagicEvent.value = Event(Unit)
    }

    fun closeEraserMode() {
        isEraserModeClosing = true
        eraserModeUiState.value = EraserModeUiState()
        isEraserModeClosing = false
    }

    companion object {
        const val KEY_BOOSTER_REWARD = "add_booster_reward"
        private const val MAX_LIVES = 3
        private const val LEVEL_COINS = 10
        private const val BOARD_ANIM_SPEED_PX_PER_SEC = 2000
    }
}
