/*
 * Runs a Math Sprint game. Examples fall as bubbles; the player answers the lowest unanswered one
 * with True or False. A right answer counts towards the level goal, a wrong answer or a bubble
 * that lands costs a life. Reaching the goal wins the level. When the time or the lives run out, a
 * continue offer is made: a rewarded video adds time or a life, otherwise the level is lost.
 * The screen calls tick on every frame with the playfield size; nothing moves while a result, an
 * offer or a pause is showing.
 */
package com.aldatra.mathsprint.ui.gameplay

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.aldatra.analytics.Monitoring
import com.aldatra.mathsprint.MathSprint
import com.aldatra.mathsprint.MathSprintDifficulty
import com.aldatra.mathsprint.MathSprintReward
import com.aldatra.mathsprint.MathSprintRewards
import com.aldatra.mathsprint.analytics.LevelMonitoring
import com.aldatra.mathsprint.analytics.MonitoringScreen
import com.aldatra.mathsprint.audio.MathSprintSounds
import com.aldatra.mathsprint.config.MathSprintConfig
import com.aldatra.mathsprint.domain.GameSound
import com.aldatra.mathsprint.domain.model.BubbleTint
import com.aldatra.mathsprint.domain.model.FallingBubble
import com.aldatra.mathsprint.domain.model.PlayfieldMetrics
import com.aldatra.mathsprint.ui.MathSprintScreenViewModel
import com.aldatra.mathsprint.ui.gameplay.state.MathSprintContinueOffer
import com.aldatra.mathsprint.ui.gameplay.state.MathSprintResult
import com.aldatra.mathsprint.ui.gameplay.state.MathSprintUiState
import kotlin.math.ceil
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class MathSprintViewModel(application: Application) : MathSprintScreenViewModel(application) {

    private val _uiState =
        MutableStateFlow<MathSprintUiState>(MathSprintUiState.PickDifficulty(MathSprintDifficulty.EASY))
    val uiState: StateFlow<MathSprintUiState> = _uiState.asStateFlow()

    /** The bubbles on the playfield; their fields change in place, so [frame] tells the screen to redraw. */
    val bubbles = mutableStateListOf<FallingBubble>()
    var frame by mutableLongStateOf(0L)
        private set
    var level by mutableIntStateOf(1)
        private set
    var solved by mutableIntStateOf(0)
        private set

    /** Rewarded videos watched in this game; at most the ads delegate's rewardedLimit. */
    private var rewardsUsed = 0
    private var timeLeft = 0f
    private var sinceSpawn = 0f
    private var lifeLossShown = 0f

    private val config: MathSprintConfig get() = MathSprint.config ?: MathSprintConfig()
    val examplesPerLevel: Int get() = config.examplesPerLevel
    val addedTimeSeconds: Int get() = config.addedTimeSeconds

    init {
        viewModelScope.launch {
            MathSprintRewards.rewardFlow.collect { applyReward(it) }
        }
    }

    override fun createMonitoring(): Monitoring = MonitoringScreen.MathSprintGameplayScreen

    fun selectDifficulty(difficulty: MathSprintDifficulty) {
        _uiState.value = MathSprintUiState.PickDifficulty(difficulty)
    }

    /** Leaves a game for the difficulty picker, keeping the difficulty last played. */
    fun backToDifficulty() {
        val state = _uiState.value
        bubbles.clear()
        _uiState.value = MathSprintUiState.PickDifficulty(
            (state as? MathSprintUiState.Play)?.difficulty ?: MathSprintDifficulty.EASY
        )
    }

    fun start(difficulty: MathSprintDifficulty) {
        level = 1
        rewardsUsed = 0
        startLevel(difficulty)
    }

    fun restart() {
        val state = _uiState.value as? MathSprintUiState.Play ?: return
        startLevel(state.difficulty)
    }

    fun nextLevel() {
        val state = _uiState.value as? MathSprintUiState.Play ?: return
        level++
        startLevel(state.difficulty)
    }

    private fun startLevel(difficulty: MathSprintDifficulty) {
        bubbles.clear()
        solved = 0
        sinceSpawn = Float.MAX_VALUE
        lifeLossShown = 0f
        timeLeft = MathSprint.initialTimeSeconds.toFloat()
        _uiState.value = MathSprintUiState.Play(
            difficulty = difficulty,
            lives = MathSprint.initialLives,
            remainingSeconds = MathSprint.initialTimeSeconds,
            lifeLoss = false,
            showLifeLossHeart = false,
            result = null,
            continueOffer = null,
        )
        LevelMonitoring.levelStartActions(level, difficulty).forEach { reportMonitoring(it) }
    }

    /** Moves the game on by [seconds]; does nothing unless a level is running. */
    fun tick(seconds: Float, metrics: PlayfieldMetrics) {
        var state = _uiState.value as? MathSprintUiState.Play ?: return
        if (state.result != null || state.continueOffer != null) return
        val expressionSource = MathSprint.expressionSource ?: return

        sinceSpawn += seconds
        if (sinceSpawn >= config.spawnIntervalSeconds(state.difficulty)) {
            sinceSpawn = 0f
            val x = metrics.padding +
                Random.nextFloat() * (metrics.width - metrics.bubbleSize - 2 * metrics.padding).coerceAtLeast(0f)
            val speed = config.fallSpeed(state.difficulty, level) * metrics.bubbleSize * MathSprint.speedMultiplier
            bubbles += FallingBubble(
                expressionSource.next(state.difficulty, level),
                x,
                metrics.topOffset - metrics.bubbleSize,
                metrics.bubbleSize,
                speed,
            ).apply { startY = y }
        }

        var landed = 0
        val iterator = bubbles.iterator()
        while (iterator.hasNext()) {
            val bubble = iterator.next()
            bubble.fallTime += seconds
            if (bubble.tint == BubbleTint.Normal) {
                // New bubbles grow in over a fifth of a second.
                bubble.scale = (bubble.fallTime / 0.2f).coerceAtMost(1f)
                bubble.alpha = bubble.scale
                bubble.y = bubble.startY + bubble.speed * bubble.fallTime
                if (bubble.y >= metrics.playLimit) {
                    bubble.y = metrics.playLimit
                    bubble.tint = BubbleTint.Wrong
                    landed++
                }
            } else {
                // Answered and landed bubbles fade out in a quarter of a second.
                bubble.alpha -= seconds * 4f
                if (bubble.alpha <= 0f) iterator.remove()
            }
        }

        if (state.showLifeLossHeart) {
            lifeLossShown += seconds
            if (lifeLossShown >= LIFE_LOSS_SECONDS) {
                state = state.copy(lifeLoss = false, showLifeLossHeart = false)
            }
        }
        timeLeft -= seconds
        state = state.copy(remainingSeconds = ceil(timeLeft.coerceAtLeast(0f)).toInt())
        _uiState.value = state
        repeat(landed) { loseLife() }
        if (timeLeft <= 0f) offerContinue(MathSprintContinueOffer.ADD_TIME)
        frame++
    }

    /** The lowest bubble not answered yet, the one True and False apply to. */
    fun currentBubble(): FallingBubble? =
        bubbles.filter { it.tint == BubbleTint.Normal }.maxByOrNull { it.y }

    fun answer(saysCorrect: Boolean) {
        val state = _uiState.value as? MathSprintUiState.Play ?: return
        if (state.result != null || state.continueOffer != null) return
        val bubble = currentBubble() ?: return
        if (bubble.example.isCorrect == saysCorrect) {
            bubble.tint = BubbleTint.Correct
            solved++
            playSound(GameSound.Click)
            if (solved >= examplesPerLevel) finishLevel(MathSprintResult.WIN)
        } else {
            bubble.tint = BubbleTint.Wrong
            playSound(GameSound.Wrong)
            loseLife()
        }
        frame++
    }

    private fun loseLife() {
        val state = _uiState.value as? MathSprintUiState.Play ?: return
        if (state.result != null || state.continueOffer != null) return
        lifeLossShown = 0f
        val lives = (state.lives - 1).coerceAtLeast(0)
        _uiState.value = state.copy(lives = lives, lifeLoss = true, showLifeLossHeart = true)
        if (lives == 0) offerContinue(MathSprintContinueOffer.ADD_LIFE)
    }

    private fun offerContinue(offer: MathSprintContinueOffer) {
        val state = _uiState.value as? MathSprintUiState.Play ?: return
        if (state.result != null || state.continueOffer != null) return
        _uiState.value = state.copy(continueOffer = offer)
    }

    /** Whether a rewarded video can be offered: one is loaded and the game's limit is not used up. */
    fun isRewardAvailable(): Boolean {
        val ads = MathSprint.adsDelegate ?: return false
        return rewardsUsed < ads.rewardedLimit && ads.rewardedVideoManager?.isAdReady() == true
    }

    /** Shows a rewarded video; the reward comes back through MathSprintRewards. */
    fun watchRewarded(reward: MathSprintReward) {
        val ads = MathSprint.adsDelegate ?: return
        val manager = ads.rewardedVideoManager ?: return
        ads.pendingReward = reward
        manager.show(ads.rewardedPlacementName)
    }

    private fun applyReward(reward: MathSprintReward) {
        val state = _uiState.value as? MathSprintUiState.Play ?: return
        val offer = state.continueOffer ?: return
        rewardsUsed++
        when (reward) {
            MathSprintReward.ADD_TIME -> timeLeft = timeLeft.coerceAtLeast(0f) + addedTimeSeconds
            MathSprintReward.ADD_LIFE -> {}
        }
        val lives = if (reward == MathSprintReward.ADD_LIFE) state.lives + 1 else state.lives
        // A reward for the other offer still clears the one showing if it made the game playable.
        val playable = lives > 0 && timeLeft > 0f
        _uiState.value = state.copy(
            lives = lives,
            remainingSeconds = ceil(timeLeft.coerceAtLeast(0f)).toInt(),
            continueOffer = if (playable) null else if (lives > 0) MathSprintContinueOffer.ADD_TIME else offer,
        )
    }

    /** Turns down the continue offer: the level is lost. */
    fun declineContinue() {
        finishLevel(MathSprintResult.LOSE)
    }

    private fun finishLevel(result: MathSprintResult) {
        val state = _uiState.value as? MathSprintUiState.Play ?: return
        if (state.result != null) return
        _uiState.value = state.copy(result = result, continueOffer = null)
        if (result == MathSprintResult.WIN) {
            playSound(GameSound.LevelComplete)
            LevelMonitoring.levelCompleteActions(level, state.difficulty).forEach { reportMonitoring(it) }
        } else {
            playSound(GameSound.LevelFail)
            LevelMonitoring.levelFailedActions(level, state.difficulty).forEach { reportMonitoring(it) }
        }
    }

    private fun playSound(sound: GameSound) {
        if (MathSprint.adsDelegate?.isSoundEnabled != false) MathSprintSounds.playSound(sound)
    }

    companion object {
        private const val LIFE_LOSS_SECONDS = 1f
    }
}
