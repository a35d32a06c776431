/*
 * Runs the rounds of a memory game and publishes them to the UI. Each round's grid comes from the
 * generator for the current complexity. publishUiState wraps the grid and the level into a
 * level-limited game for a quest, or an endless one otherwise, and posts it with uiState.
 * completeLevel reports the published game, may end an event quest through postGameOver, then
 * generates a harder grid and schedules APPEARING after one second. If the model is cleared before
 * finishing, the reached level is kept as the best score.
 */
package de.dralelia.brainstorm.ui.memo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.aldatra.utils.Event
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.data.gameover.GameFinishState
import de.dralelia.brainstorm.data.gameover.GameOverData
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.event.models.EventQuest
import de.dralelia.brainstorm.event.models.ReachMaxLevelEventQuest
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.v2.EndlessPowerMemoGame
import de.dralelia.brainstorm.models.game.v2.LevelPowerMemoGame
import de.dralelia.brainstorm.models.game.v2.PowerMemoGame
import de.dralelia.brainstorm.quest.models.Quest
import de.dralelia.brainstorm.ui.event.christmas.EventQuestProgressBuilder
import de.dralelia.brainstorm.ui.memo.finish.PowerMemoEventQuestGameOverImpl
import de.dralelia.brainstorm.ui.memo.generator.PowerMemoComplexity
import de.dralelia.brainstorm.ui.memo.generator.PowerMemoGenerator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class PowerMemoViewModel(application: Application,
                         private val initialComplexity: PowerMemoInitialStateGame,
                         private val quest: Quest?,
                         private val eventType: EventType?) : AndroidViewModel(application) {

    val generator = PowerMemoGenerator()

    var uiState = UIState.APPEARING
    var complexity: PowerMemoComplexity
    var round = 0
    var roundCounter: Int
    var level: Int
    var guessedCount = 0

    val uiLiveData = MutableLiveData<PowerMemoUI>()
    val gameOverEvents = MutableLiveData<Event<GameOverData>>()

    var info: PowerMemoInfo

    var isFinished = false
    private var stateJob: Job? = null
    var recordedLevel = 0L

    /**
     * Builds the view model with the given arguments whatever class is requested, and the result
     * is cast unchecked to T.
     */
    class PowerMemoViewModelFactory(
        private val application: Application,
        private val initialState: PowerMemoInitialStateGame,
        private val quest: Quest?,
        private val eventType: EventType?
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T = PowerMemoViewModel(application, initialState, quest, eventType) as T
    }

    /**
     * level starts at the completed rounds, and a first grid is generated at once, so info is set
     * before any publish.
     */
    init {
        complexity = initialComplexity.complexity
        level = initialComplexity.initialLevel
        roundCounter = initialComplexity.initialComplexityScore
        info = generator.generate(complexity)
    }

    /**
     * Works on the last published game, so publishUiState must have run first or the quest
     * reporting is skipped. Ending the quest does not stop this method: the completed state is
     * still published and the next round is still scheduled.
     */
    fun completeLevel() {
        uiLiveData.value?.let {
            DraleLiaApplication.getQuestManager().checkOnLevelCompleted(GameType.POWER_MEMO, it.game)
            if (quest != null && quest is EventQuest && eventType != null) {
                val finished = quest.isProgressedBy(GameType.POWER_MEMO, it.game)
                if (finished) {
                    DraleLiaApplication.getEventManager(eventType).finishQuest(quest)
                    postGameOver(true)
                }
                Timber.tag("BasePlayingFragment")
                    .d("quest finished = %s", finished)
            }
        }
        uiState = UIState.COMPLETED
        publishUiState()
        // Prepare the next, harder round
        roundCounter++
        complexity = PowerMemoGenerator.complexityForLevel(roundCounter)
        info = generator.generate(complexity)
        // The next grid is ready now, and after one second uiState becomes APPEARING and the
        // action runs with that state.
        startTimerForState(1000, UIState.APPEARING, PowerMemoStateTransition(this, 1))
    }

    /**
     * Returns without effect outside an event quest. The quest must be an EventQuest, and a game
     * must already be published. The finish state is always WIN, and the outcome travels in
     * isWon. Progress adds the quest's start difficulty, so level 5 with a start of 10 reports
     * 14. Setting isFinished keeps onCleared from saving a best score.
     */
    fun postGameOver(isSuccess: Boolean) {
        if (quest == null || eventType == null) return
        val eventQuest = quest as EventQuest
        val game = GameType.POWER_MEMO
        val payload = PowerMemoInitialStateGame(complexity, roundCounter, level - 1)
        val gameData = GameOverData(gameType = game, gameFinishState = GameFinishState.WIN, gameOverInterface = PowerMemoEventQuestGameOverImpl(gameType = game,
                score = (level - 1).toLong(),
                continuePowerMemo = payload,
                quest = eventQuest,
                isWon = isSuccess,
                progress = EventQuestProgressBuilder.formatProgress(eventQuest, uiLiveData.value!!.game, level + eventQuest.startDifficultyLevel - 1),
                eventType = eventType))
        isFinished = true
        gameOverEvents.value = Event(gameData)
    }

    /**
     * Runs in viewModelScope, so a pending change is cancelled when the model is cleared. uiState
     * is updated before the action receives the new state.
     */
    fun startTimerForState(nextChangeDelay: Long, state: UIState, action: (UIState) -> Unit) {
        // One change is pending at a time: a new one replaces the old, so a restarted round does
        // not also run the rest of the round it replaced.
        stateJob?.cancel()
        stateJob = viewModelScope.launch {
            delay(nextChangeDelay)
            uiState = state
            action(state)
        }
    }

    /**
     * Starts a new run from the initial state: the first grid of the initial complexity appears at
     * once and the level count begins again.
     */
    fun restartGame() {
        complexity = initialComplexity.complexity
        level = initialComplexity.initialLevel
        roundCounter = initialComplexity.initialComplexityScore
        info = generator.generate(complexity)
        startTimerForState(0L, UIState.APPEARING, PowerMemoStateTransition(this, 1))
    }

    /**
     * A quest must be a ReachMaxLevelEventQuest, whose levelCount gives the level total, and any
     * other EventQuest throws. Without a quest the game is endless and its total is
     * Integer.MAX_VALUE.
     */
    fun publishUiState() {
        val game: PowerMemoGame = if (quest != null) {
            val levelCount = when (val eventQuest = quest as EventQuest) {
                is ReachMaxLevelEventQuest -> eventQuest.levelCount
                else -> throw IllegalArgumentException("Unknown event quest to return total level count")
            }
            LevelPowerMemoGame(info, level, levelCount)
        } else {
            EndlessPowerMemoGame(info, level, Integer.MAX_VALUE)
        }
        uiLiveData.value = PowerMemoUI(game, uiState)
    }

    /**
     * Saves level − 1 as the best score only when at least one level was reached and it beats the
     * stored best. For example, level 4 against a best of 2 saves 3.
     */
    override fun onCleared() {
        super.onCleared()
        if (!isFinished) {
            recordedLevel = GameType.POWER_MEMO.bestScore2
            if (level >= 1 && level - 1 > recordedLevel) {
                GameType.POWER_MEMO.saveBestScore2(level - 1)
            }
        }
    }
}
