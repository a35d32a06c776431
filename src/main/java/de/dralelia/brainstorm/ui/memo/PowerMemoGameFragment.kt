package de.dralelia.brainstorm.ui.memo

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.Event
import com.aldatra.utils.extensions.EventResumedObserver
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.gameplay.hint.MathHintDialogFragment
import de.dralelia.brainstorm.data.gameover.GameFinishState
import de.dralelia.brainstorm.data.gameover.GameOverData
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.quest.models.Quest
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import de.dralelia.brainstorm.ui.memo.finish.PowerMemoGameOverImpl
import de.dralelia.brainstorm.ui.memo.views.EndlessScoreView
import de.dralelia.brainstorm.ui.memo.views.LevelsGameScore
import de.dralelia.brainstorm.ui.memo.views.ScoreView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PowerMemoGameFragment : BaseTimerPlayingFragment() {

    companion object

    /**
     * Quest, kind and mode are read from arguments lazily, and the view model factory runs only on
     * first access to powerMemoViewModel, so declaring mode after the delegate still passes its
     * argument value.
     */
    private val quest: Quest? by lazy { arguments?.getParcelable<Quest>("quest") }
    private val kind: Int by lazy { arguments?.getInt("kind") ?: 0 }
    val powerMemoViewModel: PowerMemoViewModel by viewModels {
        PowerMemoViewModel.Factory(mode, kind, quest)
    }
    private val mode: Int by lazy { arguments?.getInt("mode") ?: 0 }

    private var scoreView: ScoreView? = null
    private var powerMemoView: PowerMemoView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            it!!.findViewById<ViewGroup>(R.id.level).addView(
                if (quest != null) {
                    LevelsGameScore(requireContext())
                } else {
                    if (mode == 1) {
                        EndlessScoreView(requireContext())
                    } else {
                        EndlessScoreView(requireContext())
                    }
                }.also {
                    scoreView = it
                }
            )
            it.findViewById<TextView>(R.id.memo_text)
            powerMemoView = it.findViewById(R.id.memo_view)
        }
    }

    private var showRightAnswerJob: Job? = null

    override fun onPause() {
        super.onPause()
        showRightAnswerJob?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // While the hint dialog is showing, resuming does nothing, so the game stays paused until
        // the dialog is gone.
        if (childFragmentManager.findFragmentByTag("MathHintDialogFragment") == null) {
            if (viewModel.isHintRequested) {
                viewModel.isHintRequested = false
                val currentMoney = PrefsHelper.getQuickBrainBigBox()
                // If the balance is below the hint cost, the dialog is shown and no hint is used;
                // the flag is already cleared, so the next resume takes the normal path.
                if (currentMoney < getHintCost()) {
                    MathHintDialogFragment().show(childFragmentManager, "MathHintDialogFragment")
                } else {
                    val state = powerMemoViewModel.state.value?.uiState
                    // A round that already failed is not continued after the hint flow; it goes
                    // straight to game over.
                    if (state == UIState.FAILED) {
                        powerMemoViewModel.currentState = UIState.GAME_OVER
                        powerMemoViewModel.updateUi()
                    } else {
                        remainingHints--
                        updateHintState()
                        continueGame()
                    }
                }
            } else {
                val state = powerMemoViewModel.state.value?.uiState
                if (state == UIState.FAILED) {
                    powerMemoViewModel.currentState = UIState.GAME_OVER
                    powerMemoViewModel.updateUi()
                } else if (viewModel.isRewardPending) {
                    viewModel.isRewardPending = false
                    val model = viewModel
                    if (!model.isRewardedAd) {
                        model.isShowRewardedTimeDialog = true
                        model.waitForReward()
                    }
                } else {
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
        // A null state means no round has run yet. Score is raised as each game starts, so it
        // counts rounds begun rather than rounds solved.
        if (model.state.value == null) {
            model.clickCount = 0
            model.score++
            model.updateUi()
            model.nextState(1000L, UIState.MEMORIZING) { it.onMemorized() }
        }
        restartRound()
    }

    /**
     * Generates a new board if a round is being memorized, prepared or solved.
     */
    fun restartRound() {
        val state = powerMemoViewModel.state.value?.uiState
        // Only an active round gets a new board; APPEARING, FAILED, COMPLETED and GAME_OVER are
        // left as they are.
        if (state == UIState.MEMORIZING || state == UIState.PREPARING || state == UIState.SOLVING) {
            val model = powerMemoViewModel
            model.clickCount = 0
            model.currentState = UIState.APPEARING
            model.game = model.generator.generate(model.mode)
            model.updateUi()
            // Each new board appears first and moves to MEMORIZING after one second.
            model.nextState(1000L, UIState.MEMORIZING) { it.onMemorized() }
        }
    }

    override val initialCountdown: Int
        get() = 15

    override fun onTimerReady() {
        val model = powerMemoViewModel
        // With lives, a timeout costs one life. Without lives, the run ends here instead.
        if (model.lives != null) {
            model.decrementLives(showRewardDialog = false)
        } else {
            // Score includes the round in progress, so the finished count is one less: a score of
            // 4 reports 3.
            val score = model.score - 1
            model.isPendingGameOver = true
            val bestScore = model.bestScore
            val initialState = PowerMemoInitialStateGame(
                model.mode,
                model.difficulty,
                score
            )
            val gameOverImpl = PowerMemoGameOverImpl(
                type = GameType.POWER_MEMO,
                score = score,
                bestScore = bestScore,
                game = initialState
            )

            val data = GameOverData(
                bestScore = bestScore,
                game = gameOverImpl,
                gameType = GameType.POWER_MEMO,
                state = GameFinishState.WIN
            )
            model.gameOverState.value =
                Event(data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHintEnabled(false)
        powerMemoViewModel.state.observe(viewLifecycleOwner) { state ->
            state?.let {
                when (it.uiState) {
                    UIState.APPEARING -> {
                        // The countdown is stopped and reset for every new board, so time left
                        // over from the last round never carries over.
                        stopCountdown()
                        resetCountdown()

                        val game = it.game
                        powerMemoView?.setInfo(game.info)
                        scoreView?.updateScore(game)

                        powerMemoView?.setLocked(true)
                        powerMemoView?.reGenerateCards()
                    }

                    UIState.MEMORIZING -> {
                        powerMemoView?.setLocked(true)
                        powerMemoView?.hideAllCardsAndShowRight()
                    }

                    UIState.PREPARING -> {
                        powerMemoView?.setLocked(true)
                        powerMemoView?.hideAllCards(false, null)
                    }

                    UIState.SOLVING -> {
                        powerMemoView?.setLocked(false)

                        // Every solving phase starts again from the full initialCountdown of 15
                        // seconds.
                        countDownSeconds = initialCountdown
                        binding?.countdownText?.text = countDownSeconds.toString()

                        binding?.timerProgressBar?.let {
                            it.visibility = View.VISIBLE
                            // The bar grows from zero to full width over initialCountdown * 1000
                            // ms, which is 15000 ms, to match the countdown.
                            it.scaleX = 0f

                            it.animate()
                                .scaleX(1f)
                                .setDuration(initialCountdown * 1000L)
                                .start()
                        }

                        // Pending ticks are removed before a new one is posted, so entering
                        // SOLVING again cannot run two tick chains at once.
                        handler.removeCallbacks(tickAction)
                        handler.postDelayed(tickAction, 1000)
                    }

                    UIState.FAILED -> {
                        powerMemoView?.setLocked(true)
                        powerMemoView?.hideAllCardsAndShowRight()
                        resetCountdown()
                        stopCountdown()
                    }

                    UIState.COMPLETED -> {
                        powerMemoView?.setLocked(true)
                        stopCountdown()
                    }

                    UIState.GAME_OVER -> {
                        powerMemoView?.setLocked(true)

                        binding?.let {
                            AppHelper.vibrate(context, 22L)

                            it.startGame.run {
                                visibility = View.VISIBLE
                                // The start button fills its progress bar over gameDurationMillis,
                                // and gameTimerAction is posted with the same delay.
                                ObjectAnimator.ofInt(it.gameProgress, "progress", 1, it.gameProgress.max).apply {
                                    duration = gameDurationMillis
                                }.start()

                                AnimationHelper.startPulse(
                                    it.timerCont,
                                    310,
                                    1.2f,
                                )

                                setOnClickListener {
                                    powerMemoViewModel.restartGame()
                                }
                            }

                            handler.postDelayed(
                                gameTimerAction,
                                gameDurationMillis
                            )
                        }
                    }
                }

                // A hint can be used only while the player is solving.
                setHintEnabled(it.uiState == UIState.SOLVING)
            }
        }

        powerMemoViewModel.gameOverState.observe(viewLifecycleOwner) { event ->
            event?.consume()?.let { data ->
                GameOverActivity.start(requireContext(), data)
            }
        }

        viewModel.rewardEvent.observe(viewLifecycleOwner, EventResumedObserver(viewLifecycleOwner) { event ->
            val data = event.consume()
            // consume returns null once the event has been handled, so a reward gives at most one
            // hint.
            if (data != null) {
                remainingHints--
                updateHintState()
                continueGame()
            }
        })

        viewModel.rewardTimeoutEvent.observe(viewLifecycleOwner, EventResumedObserver(viewLifecycleOwner) { event ->
            val data = event.consume()
            if (data != null) {
                // When no reward arrives in time, the game ends without asking again.
                powerMemoViewModel.currentState = UIState.GAME_OVER
                powerMemoViewModel.updateUi()
            }
        })

        powerMemoView?.setOnCellClickedListener { cell ->
            powerMemoViewModel.onCellClicked(cell)
        }
    }

    override fun onTimerFinished() {
        powerMemoViewModel.run {
            bestScore = GameType.POWER_MEMO.bestScore2
            val currentScore = score
            // The saved best score is score minus one, because score counts the unfinished round.
            // A score of 0 is never saved.
            if (currentScore >= 1 && currentScore - 1 > bestScore) {
                GameType.POWER_MEMO.saveBestScore2(currentScore - 1)
            }

            currentState = UIState.FAILED
            updateUi()
            // The FAILED state shows the right cards for one second before game over.
            nextState(delay = 1000L, newState = UIState.GAME_OVER, { it.gameOver() })
        }
    }

    override fun repeat() {
        restartRound()
    }

    override fun stopGame() {
        powerMemoView?.hideAllCardsAndShowRight()
        // The job is kept so onPause can cancel it. Analytics are then not sent if the fragment
        // pauses within the 700 ms after the right cards are shown.
        showRightAnswerJob = lifecycleScope.launch {
            delay(700)
            powerMemoViewModel.sendAnalytics()
        }
    }

    override fun isHintAvailable(): Boolean {
        // A hint is granted only on an unlocked board. The board is locked and the timer stopped
        // before true is returned. With no view or a locked board, the result is false.
        powerMemoView?.let { view ->
            if (!view.isLocked) {
                view.setLocked(true)

                resetCountdown()
                stopCountdown()
                return true
            }
        }

        return false
    }

}
