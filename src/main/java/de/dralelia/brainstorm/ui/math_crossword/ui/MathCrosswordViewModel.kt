/*
 * Runs a math crossword session for MathCrosswordActivity: loads the current level with its saved
 * board, keeps the lives, turns hint, skip and life requests into rewarded-ad events, and moves on
 * to the next level after a completion (back to the first one after the last level).
 */
package de.dralelia.brainstorm.ui.math_crossword.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aldatra.analytics.Monitoring
import com.aldatra.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.ui.arrows.model.LiveViewItem
import de.dralelia.brainstorm.ui.math_crossword.data.MathCrosswordDataSourceRepository
import javax.inject.Inject

@HiltViewModel
class MathCrosswordViewModel @Inject constructor(
    application: Application
) : BaseViewModel(application) {

    /**
     * The repository holds the level index, lives, saved board and tutorial flag, and this view
     * model reads and writes them there directly instead of keeping its own copies.
     */
    private val repository = MathCrosswordDataSourceRepository.get()

    val levelTitle = MutableLiveData<String>()
    val levelSession = MutableLiveData<MathCrosswordLevelSession?>()
    val lives = MutableLiveData<List<LiveViewItem>>()
    val rewardedVideoAvailable = MutableLiveData(false)

    val showSkipLevelRewardedEvent = MutableLiveData<Event<Unit>>()
    val showHintRewardedEvent = MutableLiveData<Event<Unit>>()
    val showLivesRewardedEvent = MutableLiveData<Event<Unit>>()
    val showHintEvent = MutableLiveData<Event<Unit>>()
    val closeScreenEvent = MutableLiveData<Event<Unit>>()
    val levelCompletedEvent = MutableLiveData<Event<Unit>>()
    val showTutorialEvent = MutableLiveData<Event<Unit>>()
    val reloadBannerEvent = MutableLiveData<Event<Unit>>()

    /** Hints come from rewarded videos, so they are offered while one is available. */
    val isHintsAvailable: LiveData<Boolean>
        get() = rewardedVideoAvailable

    val levelIndex: Int
        get() = repository.levelIndex

    /**
     * Lives are drawn before the level loads. The tutorial flag is set before the event is posted,
     * so the tutorial is offered only while the repository still reports it unshown.
     */
    init {
        refreshLives()
        loadLevel()
        if (!repository.isTutorialShown) {
            repository.isTutorialShown = true
            showTutorialEvent.value = Event(Unit)
        }
    }

    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.MathCrosswordScreen

    fun sendMonitoringAction(action: Monitoring) = trackMonitoring(action)

    fun isLivesEnabled(): Boolean = true

    fun refreshLives() {
        val left = repository.lives
        // Each slot is filled while its position is below the lives left. With 2 lives left, slots
        // 0 and 1 are true and every later slot is false.
        lives.value = List(MathCrosswordDataSourceRepository.MAX_LIVES) { LiveViewItem(it < left) }
    }

    fun loseLife() {
        // The new count is written back before the redraw, so the row always shows the stored
        // value.
        repository.lives = repository.lives - 1
        refreshLives()
    }

    fun restoreLife() {
        repository.lives = repository.lives + 1
        refreshLives()
    }

    fun requestHint() {
        // This only asks the screen to play a rewarded video. No hint is given here.
        showHintRewardedEvent.value = Event(Unit)
    }

    fun useHints() = requestHint()

    fun recoverLives() {
        showLivesRewardedEvent.value = Event(Unit)
    }

    fun saveBoardState(stateJson: String) {
        repository.savedBoardState = stateJson
    }

    /** A skipped level counts as completed too; either way the saved board is dropped. */
    fun completeLevel(skipped: Boolean) {
        // The saved board is cleared before the index moves on, so the next level never opens with
        // the old board.
        repository.savedBoardState = null
        repository.levelIndex = repository.levelIndex + 1
        // A skip loads the next level at once. A normal finish only posts an event and waits for
        // loadNextLevel.
        if (skipped) {
            loadLevel()
        } else {
            levelCompletedEvent.value = Event(Unit)
        }
    }

    fun loadNextLevel() = loadLevel()

    private fun loadLevel() {
        var level = repository.loadLevel(repository.levelIndex)
        // A missing level past index 0 means the levels ran out. The index resets to 0 and the
        // stale board is dropped before retrying.
        if (level == null && repository.levelIndex > 0) {
            repository.levelIndex = 0
            repository.savedBoardState = null
            level = repository.loadLevel(0)
        }
        // If level 0 is also missing, there is nothing to play and the screen is closed.
        if (level == null) {
            closeScreenEvent.value = Event(Unit)
            return
        }
        // The title is one-based, so index 0 shows as level 1.
        levelTitle.value = getApplication<Application>().getString(R.string.level_x, (repository.levelIndex + 1).toString())
        levelSession.value = MathCrosswordLevelSession(level, repository.savedBoardState)
    }
}
