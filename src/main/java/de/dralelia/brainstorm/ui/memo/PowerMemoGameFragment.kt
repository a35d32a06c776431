/*
 * Runs a timed card-memory game on top of the base timer fragment, redrawing the board from the UI
 * states that PowerMemoViewModel publishes. continueGame and restartRound publish APPEARING with a
 * freshly generated grid and ask the view model to move to MEMORIZING after 1000 ms. In SOLVING
 * the board unlocks and a 15-second countdown with a growing bar runs. onTimerFinished saves a
 * best score, publishes FAILED and schedules GAME_OVER, which shows a restart button and posts
 * gameTimerAction after delayMillis. Reward and hint flows in the base view model feed back into
 * continueGame from onResume and from event observers.
 */
package de.dralelia.brainstorm.ui.memo

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.Event
import com.aldatra.utils.extensions.EventResumedObserver
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.gameplay.hint.MathHintDialogFragment
import de.dralelia.brainstorm.data.gameover.GameFinishState
import de.dralelia.brainstorm.data.gameover.GameOverData
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.v2.PowerMemoGame
import de.dralelia.brainstorm.quest.models.Quest
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import de.dralelia.brainstorm.ui.memo.finish.PowerMemoGameOverImpl
import de.dralelia.brainstorm.ui.memo.views.EndlessScoreView
import de.dralelia.brainstorm.ui.memo.views.LevelsGameScore
import de.dralelia.brainstorm.ui.memo.views.ScoreView

class PowerMemoGameFragment : BaseTimerPlayingFragment() {

    companion object

    /**
     * Quest, event type and mode are read from arguments lazily, and the view model factory runs
     * only on first access to powerMemoViewModel, so declaring mode after the delegate still
     * passes its argument value.
     */
    val quest: Quest? by lazy { PowerMemoArgumentProvider(this, 0).invoke() as Quest? }
    val eventType: EventType? by lazy { PowerMemoArgumentProvider(this, 1).invoke() as EventType? }
    /**
     * The factory comes from argument selector 2, so the view model is built from fragment
     * arguments rather than a default constructor.
     */
    val powerMemoViewModel: PowerMemoViewModel by viewModels {
        PowerMemoArgumentProvider(this, 2).invoke() as ViewModelProvider.Factory
    }
    /**
     * Read only in onCreateView, and only when quest is null.
     */
    private val mode: Int by lazy { PowerMemoArgumentProvider(this, 3).invoke() as Int }

    /**
     * Both views are assigned in onCreateView and used through safe calls, so a state that arrives
     * without them changes nothing.
     */
    private var scoreView: ScoreView<PowerMemoGame>? = null
    private var powerMemoView: PowerMemoView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base layout is inflated first, then a score view is added to its level container:
        // LevelsGameScore when a quest is present, otherwise EndlessScoreView.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            it.findViewById<ViewGroup>(R.id.level).addView(
                if (quest != null) {
                    LevelsGameScore(requireContext())
                } else {
                    if (mode == 1) {
                        EndlessScoreView(requireContext())
                    } else {
                        EndlessScoreView(requireContext())
                    }
                }.also {
                    // Kept so the APPEARING state can push each new game's score into it.
                    scoreView = it
                }
            )
            it.findViewById<TextView>(R.id.memo_text)
            powerMemoView = it.findViewById(R.id.memo_view)
        }
    }

    override fun onResume() {
        super.onResume()

        // None of the reward or resume handling runs while a fragment with the hint dialog's tag
        // is attached.
        if (childFragmentManager.findFragmentByTag("MathHintDialogFragment") == null) {
            // The flag is cleared before acting, so a requested reward is handled once and later
            // resumes take the other branch.
            if (viewModel.rewardRequested) {
                viewModel.rewardRequested = false
                val currentMoney = PrefsHelper.getQuickBrainBigBox()
                // With fewer coins than hintCost the hint dialog opens; otherwise a failed round
                // goes to game over and a live one moves to the next hint and continues.
                if (currentMoney < hintCost) {
                    MathHintDialogFragment().show(childFragmentManager, "MathHintDialogFragment")
                } else {
                    val state = powerMemoViewModel.uiLiveData.value?.uiState
                    if (state == UIState.FAILED) {
                        powerMemoViewModel.uiState = UIState.GAME_OVER
                        powerMemoViewModel.publishUiState()
                    } else {
                        // Same steps as the rewardEvent observer: advance selectedIndex, refresh
                        // the hint UI, then resume play.
                        selectedIndex++
                        updateHintState()
                        continueGame()
                    }
                }
            } else {
                val state = powerMemoViewModel.uiLiveData.value?.uiState
                if (state == UIState.FAILED) {
                    powerMemoViewModel.uiState = UIState.GAME_OVER
                    powerMemoViewModel.publishUiState()
                } else if (viewModel.waitingForReward) {
                    viewModel.waitingForReward = false
                    val model = viewModel
                    if (!model.rewardReceived) {
                        model.waitingForReward = true
                        model.waitForReward()
                    }
                } else {
                    // continueGame starts the first game when no state exists, or regenerates the
                    // board of a running round.
                    continueGame()
                }
            }
        }
    }

    /**
     * Starts the first round when no game state exists yet, then restarts a running round.
     */
    fun continueGame() {
        val model = powerMemoViewModel
        // A null state means no round has run yet. Level is raised as each game starts, so it
        // counts rounds begun rather than rounds solved.
        if (model.uiLiveData.value == null) {
            model.guessedCount = 0
            model.level++
            model.publishUiState()
            model.startTimerForState(1000L, UIState.MEMORIZING, PowerMemoStateTransition(model, 2))
        }
        // restartRound acts only on MEMORIZING, PREPARING or SOLVING, so a call during APPEARING,
        // FAILED, COMPLETED or GAME_OVER leaves the board as it is.
        restartRound()
    }

    /**
     * Generates a new board if a round is being memorized, prepared or solved.
     */
    fun restartRound() {
        val state = powerMemoViewModel.uiLiveData.value?.uiState
        if (state == UIState.MEMORIZING || state == UIState.PREPARING || state == UIState.SOLVING) {
            val model = powerMemoViewModel
            model.guessedCount = 0
            model.uiState = UIState.APPEARING
            // The new grid replaces the old info at the current complexity, and guessedCount was
            // zeroed just before, so no guesses carry over into it.
            model.info = model.generator.generate(model.complexity)
            model.publishUiState()
            model.startTimerForState(1000L, UIState.MEMORIZING, PowerMemoStateTransition(model, 2))
        }
    }

    /**
     * Seconds for the solving countdown; SOLVING copies it into remainingSeconds and uses it for
     * the bar length.
     */
    override fun getInitialCountdown(): Int {
        return 15
    }

    override fun onTimerReady() {
        val model = powerMemoViewModel
        // An event quest ends through the view model's quest result, which offers to continue
        // after a loss. Any other run ends here with its score.
        if (quest != null && eventType != null) {
            model.postGameOver(false)
        } else {
            // Level includes the round in progress, so the finished count is one less: a level of
            // 4 reports 3.
            val score = model.level - 1
            model.isFinished = true
            val bestScore = model.recordedLevel
            val initialState = PowerMemoInitialStateGame(
                model.complexity,
                model.roundCounter,
                score
            )
            // The same score goes to the game-over handler and to the finish data, with
            // recordedLevel as the previous best in both; this branch always reports WIN.
            val gameOverImpl = PowerMemoGameOverImpl(
                gameType = GameType.POWER_MEMO,
                score = score.toLong(),
                previousBestScore = bestScore,
                continuePowerMemo = initialState
            )

            val data = GameOverData(
                prevBestScore = bestScore,
                gameOverInterface = gameOverImpl,
                gameType = GameType.POWER_MEMO,
                gameFinishState = GameFinishState.WIN
            )
            // Posting through gameOverEvents hands the data to the observer in onViewCreated,
            // which starts GameOverActivity.
            model.gameOverEvents.value =
                Event(data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hints stay off until a SOLVING state arrives; the last step of the observer sets them
        // for every state.
        setHintEnabled(false)
        powerMemoViewModel.uiLiveData.observe(viewLifecycleOwner) { state ->
            state?.let {
                when (it.uiState) {
                    UIState.APPEARING -> {
                        // A new board resets both the tick timer and the countdown, so nothing
                        // from the previous round keeps running while the cards appear.
                        resetTimer()
                        resetCountdown()

                        val game = it.game
                        // The grid reaches the board before the score view updates and the cards
                        // are rebuilt, and locked stays true until SOLVING.
                        powerMemoView?.info = game.info
                        scoreView?.updateScore(game)

                        powerMemoView?.locked = true
                        powerMemoView?.reGenerateCards()
                    }

                    UIState.MEMORIZING -> {
                        powerMemoView?.locked = true
                        // The correct cells are shown for memorizing while the board stays locked.
                        powerMemoView?.flipCorrectCells()
                    }

                    UIState.PREPARING -> {
                        powerMemoView?.locked = true
                        // Setting the same grid again closes every card without a flip.
                        powerMemoView?.info = it.game.info
                    }

                    UIState.SOLVING -> {
                        // SOLVING is the only state that unlocks the board, which is the condition
                        // isHintAvailable checks.
                        powerMemoView?.locked = false

                        // The countdown restarts from 15 and its label is written at once, before
                        // the first tick a second later.
                        remainingSeconds = getInitialCountdown()
                        binding?.k?.text = remainingSeconds.toString()

                        binding?.l?.let {
                            it.visibility = View.VISIBLE
                            // The bar grows from zero to full width over getInitialCountdown() *
                            // 1000 ms, which is 15000 ms, to match the countdown.
                            it.scaleX = 0f

                            it.animate()
                                .scaleX(1f)
                                .setDuration(getInitialCountdown() * 1000L)
                                .start()
                        }

                        // Removing first keeps a single tick chain; entering SOLVING again would
                        // otherwise post a second tickAction and count down twice as fast.
                        handler.removeCallbacks(tickAction)
                        handler.postDelayed(tickAction, 1000)
                    }

                    UIState.FAILED -> {
                        powerMemoView?.locked = true
                        // On failure the correct cells are revealed and both timers are reset.
                        powerMemoView?.flipCorrectCells()
                        resetCountdown()
                        resetTimer()
                    }

                    UIState.COMPLETED -> {
                        powerMemoView?.locked = true
                        resetTimer()
                    }

                    UIState.GAME_OVER -> {
                        powerMemoView?.locked = true

                        binding?.let {
                            // The 22 ms vibration sits inside the binding check, so it is skipped
                            // when the view binding is null.
                            AppHelper.vibrate(context, 22L)

                            it.startGame.run {
                                visibility = View.VISIBLE
                                // The start button fills its progress bar over delayMillis, and
                                // gameTimerAction is posted with the same delay.
                                ObjectAnimator.ofInt(it.gameProgress, "progress", 1, it.gameProgress.max).apply {
                                    duration = delayMillis
                                }.start()

                                // The timer container pulses while the start button waits.
                                AnimationHelper.startPulse(
                                    it.timerCont,
                                    310,
                                    1.2f,
                                )

                                setOnClickListener {
                                    // A new run replaces the pending game over, and the button
                                    // hides until the next one.
                                    handler.removeCallbacks(gameTimerAction)
                                    visibility = View.GONE
                                    // The fragment only cancels the pending action and hides the
                                    // button; the new run is set up by restartGame in the view
                                    // model.
                                    powerMemoViewModel.restartGame()
                                }
                            }

                            // As with the ticks, a pending game over is removed before a new one
                            // is posted, so GAME_OVER published twice ends the run once.
                            handler.removeCallbacks(gameTimerAction)
                            handler.postDelayed(
                                gameTimerAction,
                                delayMillis
                            )
                        }
                    }
                }

                // Example: SOLVING enables the hint button, and the next state, such as FAILED or
                // APPEARING, disables it again.
                setHintEnabled(it.uiState == UIState.SOLVING)
            }
        }

        // Each Event is opened through consume(); when that yields null, no screen is started.
        powerMemoViewModel.gameOverEvents.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let { data ->
                GameOverActivity.start(requireContext(), data)
            }
        }

        // A granted reward resumes the run like the paid path in onResume: next hint index, hint
        // UI refresh, then continueGame.
        viewModel.rewardEvent.observe(viewLifecycleOwner, EventResumedObserver(viewLifecycleOwner) { event ->
            val data = event.consume()
            if (data != null) {
                selectedIndex++
                updateHintState()
                continueGame()
            }
        })

        // When the reward times out, the run goes straight to game over.
        viewModel.rewardTimeoutEvent.observe(viewLifecycleOwner, EventResumedObserver(viewLifecycleOwner) { event ->
            val data = event.consume()
            if (data != null) {
                powerMemoViewModel.uiState = UIState.GAME_OVER
                powerMemoViewModel.publishUiState()
            }
        })

        // Cell taps go to PowerMemoCellTapAction, which holds a reference to this fragment.
        powerMemoView?.onCellClickedListener = PowerMemoCellTapAction(this)
    }

    override fun onTimerFinished() {
        powerMemoViewModel.run {
            // recordedLevel keeps the best from before this run even when a higher score is saved
            // below, so onTimerReady reports it as the previous best.
            recordedLevel = GameType.POWER_MEMO.bestScore2
            val currentScore = level
            // The saved best score is level minus one, because level counts the unfinished round.
            // A level of 0 is never saved.
            if (currentScore >= 1 && currentScore - 1 > recordedLevel) {
                GameType.POWER_MEMO.saveBestScore2(currentScore - 1)
            }

            // FAILED is published first so the board reveals the answer, and GAME_OVER is
            // scheduled 1000 ms later.
            uiState = UIState.FAILED
            publishUiState()
            startTimerForState(1000L, UIState.GAME_OVER, PowerMemoStateTransition(this, 0))
        }
    }

    override fun startGame() {
        // Before the first game no state is set, so this does nothing and continueGame is what
        // starts play.
        restartRound()
    }

    override fun finishGame() {
        // Reveals the correct cells when the base class finishes the game.
        powerMemoView?.flipCorrectCells()
    }

    /**
     * Checking has side effects: an unlocked board is locked and the countdown and timer are reset
     * before true is returned, so a second call returns false until SOLVING unlocks the board
     * again.
     */
    override fun isHintAvailable(): Boolean {
        powerMemoView?.let { view ->
            if (!view.locked) {
                view.locked = true

                resetCountdown()
                resetTimer()
                return true
            }
        }

        return false
    }

}
