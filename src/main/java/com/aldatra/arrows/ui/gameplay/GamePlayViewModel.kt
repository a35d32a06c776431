/*
 * Drives one Arrows level. It loads the level named by the navigation argument levelIndex (level
 * number levelIndex + 1) from the assets, keeps the arrows still on the board, the lives (three
 * hearts) and the moves, and hears the board's events: a removed arrow is a move, a blocked one
 * costs a life (the last one opens the out-of-lives dialog), and a cleared board goes to the win
 * screen with the level's coins, the lives spent and the next level. Booster counts (stored by the
 * repository), booster tutorial state and eraser mode are kept here for the screen; a booster with
 * none left sends the player to the add-booster dialog (see GamePlayScreen). The first level shows
 * its tutorial finger until the first move. Each booster's tutorial starts once, after the move from
 * which its button works; the magic and remove focus steps use it for free. The remove booster opens eraser
 * mode, where the next arrow tapped leaves whatever blocks it; magic sends out every arrow that can
 * leave now.
 */
package com.aldatra.arrows.ui.gameplay

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.aldatra.arrows.analytics.monitoring.MonitoringAction
import com.aldatra.arrows.analytics.monitoring.MonitoringScreen
import com.aldatra.arrows.ui.base.BaseViewModel
import com.aldatra.arrows.ui.gameplay.data.ArrowsDataSourceRepository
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
    private val repository: ArrowsDataSourceRepository,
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
        private set(value) {
            field = value
            boostersUiState.value = boostersUiStateAt(value)
        }
    private var livesSpent = 0

    val hintsCount = MutableLiveData(repository.getBoosterCount(BoosterType.HINT))
    val removesCount = MutableLiveData(repository.getBoosterCount(BoosterType.REMOVE))
    val magicCount = MutableLiveData(repository.getBoosterCount(BoosterType.MAGIC))
    val usesBoosterCounts = true
    val boostersUiState = MutableLiveData(boostersUiStateAt(0))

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
    /** The magic's arrows still flying off the board. */
    private val magicArrows = mutableSetOf<ArrowConfig>()

    val isBoosterAvailable: Boolean get() = arrows.isNotEmpty() && isOutOfLives.value != true
    /** An arrow that can leave now, which a hint points at. */
    val hintTarget: ArrowConfig? get() = level.value?.let { config -> arrows.firstOrNull { ArrowSafetyChecker.findTargetArrow(it, arrows, config) == null } }
    val removableItems: List<ArrowConfig> get() = arrows.toList()
    val hintArrow = MutableLiveData<ArrowConfig?>()

    init {
        viewModelScope.launch {
            LevelLoader.loadLevelFromAssets(application, (levelIndex + 1).toString())?.let {
                arrows.addAll(it.arrows)
                level.value = it
                if (levelIndex == 0) firstLevelTutorialAlpha.value = 1f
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
                firstLevelTutorialAlpha.value = 0f
                if (isEraserModeOpen) {
                    trackAction(MonitoringAction.BoosterClearUsed)
                    // The tutorial's eraser (the one that shows the finger) is free.
                    if (eraserModeUiState.value?.showTutorialFinger != true) changeCount(BoosterType.REMOVE, -1)
                    closeEraserMode()
                }
                startBoosterTutorial()
            }
            is GamePlayBoardViewEvents.ArrowLeft -> if (magicArrows.remove(event.arrow) && magicArrows.isEmpty()) {
                isMagicInProgress = false
                isBusy = false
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
        livesSpent = 0
        attemptsCount.value = MAX_LIVES
        lifeItems.value = List(MAX_LIVES) { true }
        isOutOfLives.value = false
        level.value = config
    }

    fun grantBooster(type: BoosterType) {
        changeCount(type, 1)
    }

    private fun changeCount(type: BoosterType, by: Int) {
        val count = when (type) {
            BoosterType.HINT -> hintsCount
            BoosterType.REMOVE -> removesCount
            BoosterType.MAGIC -> magicCount
        }
        count.value = (count.value ?: 0) + by
        repository.setBoosterCount(type, count.value!!)
    }

    /** Starts the first tutorial not yet shown whose booster works from the next move. */
    private fun startBoosterTutorial() {
        if (isBoosterTutorialRunning || arrows.isEmpty()) return
        val type = TUTORIAL_MOVES.entries.firstOrNull { (type, moves) ->
            movesCount + 1 >= moves && !repository.isBoosterTutorialShown(type)
        }?.key ?: return
        repository.setBoosterTutorialShown(type)
        boosterTutorialType.value = type
        boosterTutorialPhase.value = BoosterTutorialPhase.INTRO
        boosterTutorialAlpha.value = 1f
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
        changeCount(BoosterType.HINT, -1)
        hintArrow.value = target
    }

    /** Opens eraser mode; the booster is spent when an arrow is erased (never from the tutorial). */
    fun useRemove(isFromTutorial: Boolean) {
        if (isFromTutorial) advanceBoosterTutorial()
        eraserModeUiState.value = EraserModeUiState(isActive = true, showTutorialFinger = isFromTutorial)
    }

    suspend fun useMagicBooster() {
        changeCount(BoosterType.MAGIC, -1)
        applyMagicEvent.value = Event(Unit)
    }

    /** The magic itself: every arrow whose way is clear now leaves the board; it is in progress (busy) until they are gone. */
    fun applyMagic() {
        val config = level.value ?: return
        val free = arrows.filter { ArrowSafetyChecker.findTargetArrow(it, arrows, config) == null }
        magicArrows.addAll(free)
        isMagicInProgress = magicArrows.isNotEmpty()
        isBusy = isMagicInProgress
        free.forEach { removeArrowEvent.value = Event(it) }
    }

    /** A booster's button is active from the move its tutorial comes after (see GamePlayScreen). */
    private fun boostersUiStateAt(moves: Int) = GamePlayBoostersUiState(
        isHintActive = moves + 1 >= TUTORIAL_MOVES.getValue(BoosterTutorialType.HINT),
        isRemoveActive = moves + 1 >= TUTORIAL_MOVES.getValue(BoosterTutorialType.REMOVE),
        isMagicActive = moves + 1 >= TUTORIAL_MOVES.getValue(BoosterTutorialType.MAGIC),
    )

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
        /** The move from which each booster's button works (see GamePlayScreen). */
        private val TUTORIAL_MOVES = mapOf(
            BoosterTutorialType.HINT to 4,
            BoosterTutorialType.MAGIC to 6,
            BoosterTutorialType.REMOVE to 8,
        )
    }
}
