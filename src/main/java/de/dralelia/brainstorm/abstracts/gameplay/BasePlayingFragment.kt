/*
 * Runs one round of a timed question game inside a fragment and hands the result to the game-over
 * screen. Subclasses supply the game layout. The companion picks the subclass from the game type
 * and packs the type and complication into the arguments. onCreate reads them back, seeds the
 * player's points and builds the QuestionGame; onViewCreated binds the views and wires the hint
 * button, ad rewards and hint dialog. onResume starts a 3-2-1-0 countdown leading to
 * showNextQuestion, after which each question runs a per-second ticker and a timer-bar animation
 * on the shared handler. Correct answers go through onAnswerCorrect, while finishGame or a
 * finished event quest starts GameOverActivity and resets points and texts.
 */
package de.dralelia.brainstorm.abstracts.gameplay

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.core.view.tooltip.TooltipViewer
import com.aldatra.utils.AnimationHelper
import com.aldatra.utils.extensions.observeEventResumeState
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.DraleLiaApplication
import de.dralelia.brainstorm.abstracts.gameplay.hint.MathHintDialogFragment
import de.dralelia.brainstorm.abstracts.gameplay.hint.MathHintViewModel
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.data.gameover.GameFinishState
import de.dralelia.brainstorm.data.gameover.GameOverData
import de.dralelia.brainstorm.event.models.EventQuest
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.helpers.ads.IronSourceInitManager
import de.dralelia.brainstorm.helpers.ads.observeInit
import de.dralelia.brainstorm.models.game.BalanceGame
import de.dralelia.brainstorm.models.game.Complication
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.TrainingGame
import de.dralelia.brainstorm.models.game.TrueFalseGame
import de.dralelia.brainstorm.models.game.base.BrainGame
import de.dralelia.brainstorm.models.game.base.MultiplicationGame
import de.dralelia.brainstorm.models.game.v2.QuestionGame
import de.dralelia.brainstorm.models.game.v2.SimpleMathGame
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.event.christmas.EventQuestProgressBuilder
import de.dralelia.brainstorm.ui.gameover.BaseGameOverImpl
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import de.dralelia.brainstorm.ui.gameover.GameOverInterface
import de.dralelia.brainstorm.ui.gameover.quest.EventQuestGameOverImpl
import de.dralelia.brainstorm.ui.gameplay.PlayingBalanceFragment
import de.dralelia.brainstorm.ui.gameplay.PlayingHardMathFragment
import de.dralelia.brainstorm.ui.gameplay.PlayingInputGameFragment
import de.dralelia.brainstorm.ui.gameplay.PlayingQuickGameFragment
import de.dralelia.brainstorm.ui.gameplay.PlayingTableGameFragment
import de.dralelia.brainstorm.ui.gameplay.PlayingTrueFalseFragment
import de.dralelia.brainstorm.ui.shop.ShopActivity
import de.dralelia.brainstorm.util.OnExitFromScreenCallback
import de.dralelia.brainstorm.util.ThemeUtil
import de.dralelia.brainstorm.util.TooltipCreator
import timber.log.Timber
import java.util.ArrayList
import java.util.Random
import javax.inject.Inject

/**
 * Base fragment for every playing screen. Lifecycle callbacks are final, so subclasses change
 * behaviour only through the abstract and open members: the game layout, the question-game view,
 * the time limit, the countdown, question display, counter reset and finish steps.
 */
@AndroidEntryPoint
abstract class BasePlayingFragment : Hilt_BasePlayingFragment() {

    /**
     * Set in onAttach, so it is ready before onStart first calls updateHintsUi.
     */
    lateinit var hintsRepository: MathHintsRepository
    /**
     * Stays null until the init observer in onResume fires. Every use goes through a safe call, so
     * hint actions before then do nothing with ads.
     */
    var rewardedVideoManager: IronSourceRewardedVideoManager? = null

    /**
     * Scoped to this fragment. It carries the ad and hint state that must survive the trip out to
     * an ad and back: isAdShowing, isPaused and attemptCount.
     */
    lateinit var viewModel: BasePlayingViewModel

    lateinit var questionGame: QuestionGame
    lateinit var gameType: GameType
    /**
     * Only assigned when the arguments carry a complication. onCreate reads its penalty right
     * after, so a fragment built without one throws there.
     */
    lateinit var complication: Complication
    /**
     * Shared instance whose points are the current score. They are also the level passed to
     * question generation, as points plus one.
     */
    lateinit var player: QuickBrainPlayer
    /**
     * Tinted bar_timer background, put on the timer bar by resetCounter when a question's time
     * runs out.
     */
    lateinit var backgroundDrawable: Drawable

    lateinit var questionText: TextView
    lateinit var titleText: TextView
    lateinit var timerText: TextView
    lateinit var readyLabel: TextView
    lateinit var pulseView: View
    lateinit var timerBar: View
    lateinit var readyBtn: View
    lateinit var nextBtnContainer: ConstraintLayout

    lateinit var nextBtn: ImageView
    lateinit var hintCostIcon: ImageView
    lateinit var tvNextBtnHint: TextView
    lateinit var tvNextBtnHintValue: TextView
    lateinit var bonusLayout: LinearLayout
    lateinit var bonusValue: TextView

    @Inject
    lateinit var initManager: IronSourceInitManager

    lateinit var scoreText: TextView
    lateinit var progressBar: ProgressBar

    /**
     * Seconds left on the current question, shown by countdownTimerRunnable and reset to
     * startValue for each new question.
     */
    var countdownValue = 0
    /**
     * Seconds per question, taken from the complication level. It sets both the ticker's start and
     * the timer bar's duration, for example 10 gives a 10000 ms bar.
     */
    var startValue = 0

    lateinit var tooltipView: TextView
    lateinit var tooltipAnchor: ConstraintLayout

    /**
     * Set by startProgressTimer. onResume reads it to restart the finishing timer instead of the
     * countdown.
     */
    var animationRunning = false
    /**
     * Carries every game timer. cancelTimers empties it completely, including a pending finishGame
     * from startProgressTimer.
     */
    val handler = Handler()

    /**
     * Recent question expressions, used by generateNextQuestion to avoid repeats.
     */
    val questionCache = QuestionCache()
    val progressBuilder = EventQuestProgressBuilder
    /**
     * Read once when the fragment is built. It is both the threshold for the getQuickBrainBigBox
     * value and the amount removed by removeGold when hints are bought.
     */
    val maxHints = ConfigRepository.getMathHintsCoinsPrice()

    /**
     * Kept apart from handler so that cancelTimers never drops a pending tooltip hide.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val hideTooltipTask = Runnable {
        // The task can fire after the fragment has left its host, when the views must not be
        // touched.
        if (isAdded) {
            TooltipViewer.removeTooltip(tooltipAnchor, tooltipView)
        }
    }

    /**
     * Shows a message above the next button for 1.5 seconds. A second call restarts the hide delay
     * instead of stacking tooltips.
     */
    fun showTooltip(textResId: Int) {
        // Cancelling the pending hide first keeps an older task from removing the new tooltip
        // early.
        mainHandler.removeCallbacks(hideTooltipTask)
        TooltipViewer.removeTooltip(tooltipAnchor, tooltipView)

        TooltipViewer.showTooltip(
            tooltipAnchor,
            tooltipView,
            textResId,
            nextBtn,
            false,
            true
        )

        mainHandler.postDelayed(hideTooltipTask, 1500L)
    }

    /**
     * Makes room for the hint button and runs the entry animations. It is called from
     * onViewCreated once the fragment's view exists.
     */
    fun applyLayoutAnimations(root: View) {
        val gameView = this.gameView
        if (gameView != null) {
            val params = gameView.layoutParams as ViewGroup.MarginLayoutParams
            // With rewarded hints enabled, the game area gets extra bottom margin equal to
            // size_80_dp, where the next-button container sits.
            val extra = if (viewModel.isRewardedEnabled) {
                requireContext().resources.getDimensionPixelSize(R.dimen.size_80_dp)
            } else 0
            // The extra is added to the layout's own bottom margin, and left, top and right are
            // set to zero.
            params.setMargins(0, 0, 0, params.bottomMargin + extra)
            gameView.requestLayout()

            // The balance game shows the hint container at once. Other games fade it in after the
            // game area's own fade-in.
            if (viewModel.isRewardedEnabled && gameType == GameType.MATH_BALANCE) {
                nextBtnContainer.visibility = View.VISIBLE

            } else {
                val anim = AnimationUtils.loadAnimation(root.context, R.anim.fade_in)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // The fade-in can end after the fragment has gone, so the container is
                        // only touched while it is still added.
                        if (isAdded && viewModel.isRewardedEnabled) {
                            AnimationHelper.fadeIn(nextBtnContainer, 1500L, null)
                            nextBtnContainer.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                gameView.animation = anim
            }
        }

        // Only layouts that contain oficVIew get the slide-in.
        if (view?.findViewById<View?>(R.id.oficVIew) != null) {
            root!!.findViewById<View>(R.id.oficVIew)
                .setAnimation(AnimationUtils.loadAnimation(root.context, R.anim.slide_in_left))
        }
    }

    /**
     * Defaults to the layoutGame view. Returns null before the view exists or when the layout has
     * none, and then applyLayoutAnimations skips the margin and fade.
     */
    open val gameView: View?
        get() = view?.findViewById(R.id.layoutGame)

    abstract fun onGameStarted()

    /**
     * Layout inflated into layoutContainer by onCreateView.
     */
    abstract val gameLayoutId: Int

    abstract fun hasTimeLimit(): Boolean

    /**
     * The hints repository is fetched here, the first callback with a context.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        this.hintsRepository = MathHintsRepository.getInstance(requireContext())
    }

    /**
     * Order matters: the game type and complication must be read before the player's points are
     * seeded, and the points before createQuestionGame, which reads them for level-based games.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[BasePlayingViewModel::class.java]

        val args = arguments
        if (args != null) {
            val comp = args.getParcelable<Complication>("de.dralelia.complication")
            // Stores the ordinal written by newInstance; a missing key falls back to the first
            // GameType.
            this.gameType = GameType.values()[args.getInt("de.dralelia.game.type", 0)]

            // startValue and countdownValue both begin at the complication level, for example 15
            // seconds per question.
            if (comp != null) {
                this.complication = comp
                startValue = comp.level
                countdownValue = startValue
            }
        }

        backgroundDrawable = ThemeUtil.applyTintColorAttr(
            requireContext(),
            R.drawable.bg_timer,
            R.attr.colorOnSecondary
        )

        player = QuickBrainPlayer.getInstance()
        // A round starts from the complication's penalty value, not from zero.
        player.points = complication.penalty

        this.questionGame = createQuestionGame()
        // The new game's level follows the starting points.
        questionGame.level = player.points

        // When enabled by config, back presses go to the exit callback for as long as this
        // fragment is alive.
        if (ConfigRepository.isGameplayExitIntentAlertEnabled()) {
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                OnExitFromScreenCallback(requireActivity())
            )
        }
    }

    /**
     * Builds the shared frame: the top panel goes into layoutPanel and the subclass layout into
     * layoutContainer.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_play, container, false)

        val topPanelContainer = root.findViewById<ViewGroup>(R.id.layoutPanel)
        // With a parent given and no flag, the panel is attached to layoutPanel, so the return
        // value is not needed.
        inflater.inflate(R.layout.elements_top_panel, topPanelContainer)

        val gameContainer = root.findViewById<ViewGroup>(R.id.layoutContainer)
        inflater.inflate(gameLayoutId, gameContainer, true)

        return root
    }

    /**
     * Binds the views before anything reads them. onResume, which starts the countdown, depends on
     * these lateinit fields being set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hintCostIcon = view.findViewById(R.id.hint_cost_icon)
        tvNextBtnHint = view.findViewById(R.id.next_btn_hint)
        tvNextBtnHintValue = view.findViewById(R.id.next_btn_hint_value)
        nextBtn = view.findViewById(R.id.next_btn)
        nextBtnContainer = view.findViewById(R.id.container)

        // Runs before the other views are bound, but it only touches nextBtnContainer and views it
        // looks up itself.
        applyLayoutAnimations(view)

        tooltipView = TooltipCreator.createTooltipAboveView(requireContext())
        tooltipAnchor = view.findViewById(R.id.anchor)
        questionText = view.findViewById(R.id.advice_box_txt)
        titleText = view.findViewById(R.id.title_text)
        scoreText = view.findViewById(R.id.score_text)
        bonusLayout = view.findViewById(R.id.bonus_element)
        bonusValue = view.findViewById(R.id.bonus_value)
        timerText = view.findViewById(R.id.timer_txt)
        readyLabel = view.findViewById(R.id.ready_txt)
        timerBar = view.findViewById(R.id.timerBar)
        progressBar = view.findViewById(R.id.progress_bar)
        readyBtn = view.findViewById(R.id.ready_btn)
        pulseView = view.findViewById(R.id.pulse_view)

        // Before the first question the timer shows the full number of seconds.
        this.timerText.text = countdownValue.toString()

        scoreText.text = progressText

        // Game types not listed keep the title already in the layout.
        val titleResId = when (gameType) {
            GameType.HARD_MATH,
            GameType.MULTIPLICATION_TABLE,
            GameType.QUICK_MATH,
            GameType.INPUT_MATH,
            GameType.TRAINING_COMPLEX -> R.string.title_game_colors

            GameType.MATH_BALANCE -> R.string.title_game_balance

            GameType.TRUE_FALSE -> R.string.title_game_word_or_color

            else -> 0
        }

        if (titleResId > 0) {
            titleText.setText(titleResId)
        }

        observeEventResumeState(viewModel.rewardEvent) { event ->
            Timber.d("reward = %s", event)
            // The view model has credited the reward coins; the counter shows the new balance.
            if (event?.consume() != null) {
                updateHintCounter(PrefsHelper.getQuickBrainBigBox(), true)
            }
        }
        // When the reward wait times out, the hint button is rebuilt from the stored counts.
        observeEventResumeState(viewModel.rewardTimeoutEvent) { reward ->
            Timber.d("rewardTimeout = %s", reward)
            updateHintsUi()
        }

        // The hint dialog answers with its command. Watching a ready video marks isAdShowing, so
        // onResume knows the return is from an ad; the shop opens the shop screen.
        childFragmentManager.setFragmentResultListener(
            MathHintDialogFragment.NAV_REQUEST_KEY,
            this,
        ) { requestKey, bundle ->
            val command = bundle.getParcelable<MathHintViewModel.NavigationViewCommand>(MathHintDialogFragment.COMMAND_KEY)
            Timber.d("key = %s command = %s", requestKey, command)
            // Any other command, or none, only refreshes the hint button.
            when (command) {
                MathHintViewModel.NavigationViewCommand.WatchVideo -> {
                    // Without a ready video another load is requested and play goes on.
                    if (rewardedVideoManager?.isAdReady() == true) {
                        viewModel.isAdShowing = true
                        rewardedVideoManager?.show()
                    } else {
                        rewardedVideoManager?.loadAd()
                        updateHintsUi()
                    }
                }
                MathHintViewModel.NavigationViewCommand.GoToShop ->
                    startActivity(ShopActivity.createIntent(requireActivity()))
                else -> updateHintsUi()
            }
        }
    }

    /**
     * Picks how play continues after a resume. While the hint dialog is open nothing restarts.
     * After an ad the dialog is reopened or play restarts. Otherwise a paused reward wait resumes,
     * the countdown restarts, or the finishing timer is posted again because onPause cancelled it.
     */
    final override fun onResume() {
        super.onResume()

        // One init observer per view: the one added by an earlier resume is removed first.
        initManager.initState.removeObservers(viewLifecycleOwner)
        initManager.observeInit(viewLifecycleOwner) {
            rewardedVideoManager = IronSourceRewardedVideoManager(
                requireActivity(),
                getString(R.string.ironSourceRewardVideoAdUnitIdShort),
                AnalyticsManager.analytics
            ).apply {
                statusCallback = viewModel
                loadAd()
            }
        }

        // The dialog survives in the child fragment manager, so finding it by tag means the user
        // is still choosing.
        val dialogFragment =
            childFragmentManager.findFragmentByTag("MathHintDialogFragment")
        if (dialogFragment == null) {
            if (viewModel.isAdShowing) {
                viewModel.isAdShowing = false
                // Returning from an ad with a getQuickBrainBigBox value below the price offers the
                // dialog again. At or above the price, the used attempt is given back and the
                // round restarts.
                if (PrefsHelper.getQuickBrainBigBox() < maxHints) {
                    MathHintDialogFragment().show(
                        childFragmentManager,
                        "MathHintDialogFragment"
                    )
                } else {
                    // attemptCount drops by one before the UI is rebuilt, so the button's dimming
                    // reflects the returned attempt.
                    if (!animationRunning) {
                        viewModel.attemptCount--
                        updateHintsUi()
                        startCountdown()
                    } else {
                        // If the finishing animation had begun, its timer is posted again with
                        // code -1, which finishGame treats as a normal end, not a time-over.
                        startProgressTimer(-1, 3600)
                    }
                }
            } else {
                if (!animationRunning) {
                    // isPaused is cleared before waitForReward, so a later resume does not wait a
                    // second time.
                    if (viewModel.isPaused) {
                        viewModel.isPaused = false
                        viewModel.waitForReward()
                    } else {
                        startCountdown()
                    }

                } else {
                    startProgressTimer(-1, 3600)
                }
            }
        }
    }

    /**
     * Runs before onResume, so the hint button is correct before play restarts.
     */
    final override fun onStart() {
        super.onStart()
        if (viewModel.isRewardedEnabled) {
            updateHintsUi()
        }
    }

    /**
     * Timers are cancelled before saving so no tick or finish runs on a paused screen. Quest
     * rounds never update the best score.
     */
    final override fun onPause() {
        cancelTimers()
        if (complication.quest == null) {
            gameType.saveBestScore2(player.points)
        }
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Stopping the bar without its listener keeps its end from calling resetCounter while the
        // screen is hidden.
        clearTimerAnimation()
    }

    /**
     * The ad manager is tied to the view's lifecycle, and a new one is created by the next
     * resume's init observer.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rewardedVideoManager?.release()
    }

    /**
     * Rebuilds the hint button in one of three states. With owned hints it shows their count and
     * uses one on click. With no hints but a getQuickBrainBigBox value at least maxHints it shows
     * the price and buys hints on click. Otherwise it shows the price and opens the dialog. Each
     * click listener keeps the counts read here, so this must run again whenever they change.
     */
    fun updateHintsUi() {
        val hintsAmount = hintsRepository.getUserHints()
        val value = PrefsHelper.getQuickBrainBigBox()
        if (hintsAmount > 0) {
            hintCostIcon.visibility = View.GONE
            tvNextBtnHint.visibility = View.GONE
            tvNextBtnHintValue.visibility = View.VISIBLE
            tvNextBtnHintValue.text = hintsAmount.toString()
            updateHintCounter(value, false)
            // Each click counts a request and updates the attempt counter before checking the
            // limit, so the limiting click is itself counted.
            nextBtn.setOnClickListener {
                viewModel.onHintRequestCount()
                viewModel.updateAttemptCounter(
                    currentAttempt = hintsAmount,
                    allowedAttempts = ConfigRepository.getMathHintsAllowedAttemptsPerGame()
                )
                // At the limit the button stays enabled but the tooltip explains why nothing
                // happens.
                if (viewModel.isAttemptLimitReached(hintsAmount)) {
                    setNextEnabled(true)
                    showTooltip(R.string.max_attempts_reached)
                } else {
                    // An owned hint is used at once: the answer shows and the count drops by one.
                    MathHintClickListener(this, 0).onClick(it)
                }
            }
        } else {
            // Buying needs a getQuickBrainBigBox value at least equal to the price. For example,
            // with 50 and a price of 30 the click leaves 20 and adds mathHintsAmountCoins hints.
            if (value >= maxHints) {
                hintCostIcon.visibility = View.VISIBLE
                tvNextBtnHint.visibility = View.VISIBLE
                tvNextBtnHint.text = getString(R.string.math_hint_coins_call_to_action, maxHints)
                tvNextBtnHintValue.visibility = View.GONE

                updateHintCounter(value, false)
                // After the gold is removed and hints added, the recursive call switches the
                // button into the owned-hints state.
                nextBtn.setOnClickListener {
                    QuickBrainPlayer.removeGold(maxHints)
                    updateHintCounter(value - maxHints, true)
                    hintsRepository.addUserHints(ConfigRepository.mathHintsAmountCoins)
                    updateHintsUi()
                }
            } else {
                // Below the price the counter is animated, so it fades in when hidden.
                hintCostIcon.visibility = View.VISIBLE
                tvNextBtnHint.visibility = View.VISIBLE
                tvNextBtnHint.text = getString(R.string.math_hint_coins_call_to_action, maxHints)
                tvNextBtnHintValue.visibility = View.GONE

                updateHintCounter(value, true)
                nextBtn.setOnClickListener {
                    viewModel.onHintRequestCount()
                    viewModel.updateAttemptCounter(
                        currentAttempt = hintsAmount,
                        allowedAttempts = ConfigRepository.getMathHintsAllowedAttemptsPerGame()
                    )
                    if (viewModel.isAttemptLimitReached(hintsAmount)) {
                        setNextEnabled(true)
                        showTooltip(R.string.max_attempts_reached)
                    } else {
                        // The dialog gets the current value, and its answer comes back through the
                        // result listener set in onViewCreated.
                        val dialogFragment = MathHintDialogFragment.newInstance(value)
                        dialogFragment.show(childFragmentManager, "MathHintDialogFragment")
                    }
                }
            }
        }
    }

    /**
     * Attempts used up always dim the button to 0.4 alpha, even when value is true. For example,
     * with 3 allowed and attemptCount 3, setNextEnabled(true) enables it but leaves it dim.
     */
    fun setNextEnabled(value: Boolean) {
        val currentAttempt = viewModel.attemptCount
        nextBtnContainer.alpha = if (currentAttempt == ConfigRepository.getMathHintsAllowedAttemptsPerGame()) {
            0.4f
        } else {
            if (value) 1f else 0.4f
        }
        nextBtn.isEnabled = value
    }

    /**
     * Animated calls fade a hidden counter in with the value set directly, or count a visible one
     * to the new value. Non-animated calls change only a visible counter, so a hidden one stays
     * hidden.
     */
    fun updateHintCounter(reward: Int, animate: Boolean) {
        if (animate) {
            if (bonusLayout.visibility == View.GONE) {
                AnimationHelper.fadeIn(bonusLayout, 1500L, null)
                bonusLayout.visibility = View.VISIBLE
                bonusValue.text = reward.toString()
            } else {
                animateBonusValue(reward)
            }
        } else {
            if (bonusLayout.visibility == View.VISIBLE) {
                animateBonusValue(reward)
            }
        }
    }

    fun animateBonusValue(value: Int) {
        try {
            // The old value is parsed from the label. A non-numeric label throws and the value is
            // then set directly.
            val oldReward = bonusValue.text.toString().toInt()
            // Equal values skip the animation. A change counts up or down over two seconds.
            if (oldReward != value) {
                AnimationHelper.animateNumberText(
                    bonusValue,
                    oldReward,
                    value,
                    "%s",
                    "",
                    2000L
                )
            }
        } catch (ignored: Throwable) {
            bonusValue.text = value.toString()
        }
    }

    /**
     * Starts the final phase of a round. The progress bar fills over timeLimit milliseconds, and
     * finishGame runs either from the ready button or after delayMillis.
     */
    fun startProgressTimer(finishCode: Int, delayMillis: Int) {
        AppHelper.vibrate(context, 22L)
        animationRunning = true

        readyBtn.visibility = View.VISIBLE

        // The bar runs from 1 to its max over timeLimit. With the default 3600 ms and onResume's
        // 3600 ms delay, it fills as the delayed finish fires.
        val animator = ObjectAnimator.ofInt(progressBar, "progress", 1, progressBar.max)
        animator.duration = this.timeLimit.toLong()
        animator.start()

        AnimationHelper.startPulse(pulseView, 310, 1.2f)

        // Tapping ready finishes at once. finishGame then cancels the still-pending delayed call
        // through cancelTimers.
        readyBtn.setOnClickListener { finishGame(finishCode) }

        handler.postDelayed({ finishGame(finishCode) }, delayMillis.toLong())
    }

    /**
     * Duration of the finishing progress bar in milliseconds.
     */
    open val timeLimit: Int
        get() = 3600

    fun resetTimerBar() {
        timerBar.setBackgroundResource(R.drawable.bg_blue_timer)
        timerBar.visibility = View.INVISIBLE
    }

    fun hideTimerBar() {
        timerBar.visibility = View.INVISIBLE
    }

    /**
     * Next digit the start countdown shows.
     */
    private var onceSecondDelay: Int = 3

    /**
     * Restarts a round's countdown. Any bar animation is dropped without its end callback, the
     * timers reset to startValue, and the title is shown again until the first question fades it
     * out.
     */
    open fun startCountdown() {
        this.clearTimerAnimation()
        onceSecondDelay = 3
        countdownValue = startValue
        resetTimerBar()
        titleText.visibility = View.VISIBLE
        handler.postDelayed(startCountdownTask, 0)
    }

    /**
     * Runs once a second and shows 3, 2, 1, then 0. On the 0 tick the digit goes below zero and
     * the first question replaces the 0 in the same run. The whole countdown takes about three
     * seconds.
     */
    val startCountdownTask: Runnable = object : Runnable {

        override fun run() {
            val startAnimation = AnimationUtils.loadAnimation(
                requireActivity().applicationContext,
                R.anim.scale_up
            )

            questionText.clearAnimation()
            // The digit is shown before it is decremented.
            questionText.text = onceSecondDelay--.toString()
            questionText.startAnimation(startAnimation)
            if (onceSecondDelay < 0) {
                questionText.clearAnimation()
                onceSecondDelay = 3
                showNextQuestion()
            } else handler.postDelayed(this, 1000)
        }
    }

    /**
     * Starts the first question after the countdown: the question, its timer, the title fade-out
     * and the timer bar.
     */
    open fun showNextQuestion() {
        this.generateNextQuestion()
        startTimerAnimation()
        titleText.animate().alpha(0f).setDuration(1000).start()
        readyLabel.visibility = View.INVISIBLE
        timerBar.visibility = View.VISIBLE
    }

    /**
     * Runs the timer-bar animation for startValue seconds. Its end calls resetCounter, which marks
     * the question's time as over. Without a context nothing starts.
     */
    fun startTimerAnimation() {
        val ctx = context
        if (ctx != null) {
            val animation = AnimationUtils.loadAnimation(ctx, R.anim.bar_mover)

            animation.duration = startValue * 1000L
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                // Reached only if the animation is not cleared first. clearTimerAnimation removes
                // this listener for that reason.
                override fun onAnimationEnd(animation: Animation) {
                    resetCounter()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            timerBar.startAnimation(animation)
        }
    }

    /**
     * Marks the question's time as over: all timers stop, the counter shows 0, the ready label
     * appears and the bar takes the tinted background.
     */
    open fun resetCounter() {
        cancelTimers()
        timerText.text = "0"
        readyLabel.visibility = View.VISIBLE
        timerBar.background = backgroundDrawable
    }

    fun clearTimerAnimation() {
        // Guarded because this can run before onViewCreated binds the views, for example from
        // onStop or startCountdown. The bar's animation is stopped without its end, which would
        // reset the counter and finish a game that has closed.
        if (this::timerBar.isInitialized) {
            timerBar.animation?.setAnimationListener(null)
            timerBar.clearAnimation()
        }
    }

    /**
     * Counts a correct answer: the quest manager is told, a new question is generated and the
     * score rises by one. An event quest that this answer completes ends the round at once with
     * the game-over screen.
     */
    fun onAnswerCorrect() {
        // check on game level complete
        DraleLiaApplication.getQuestManager()
            .checkOnLevelCompleted(gameType, questionGame)
        // The next question is generated before the points rise, so its level comes from the score
        // before this answer.
        generateNextQuestion()
        player.points++
        scoreText.text = progressText
        val quest = complication.quest
        if (quest is EventQuest) {
            val finished = quest.isProgressedBy(gameType, questionGame)
            if (finished) {
                val eventType = complication.eventType
                if (eventType != null) {
                    // The quest is replaced by whatever the event manager returns, so the
                    // game-over data below sees the finished quest.
                    complication.quest = DraleLiaApplication.getEventManager(eventType)
                        .finishQuest(quest)

                    // A completed quest always ends as a win with 0 as the recommended score.
                    openGameover(
                        getGameOverMessage(false),
                        getString(
                            if (gameType === GameType.MATH_BALANCE) R.string.math_web_site else R.string.recommended_games
                        ),
                        0L,
                        false
                    )
                    // After the game-over screen starts, the round is reset as finishGame does, so
                    // a return here begins from zero.
                    if (this::readyBtn.isInitialized) readyBtn.visibility = View.GONE
                    clearTimerAnimation()
                    cancelTimers()
                    player.points = 0
                    timerText.text = startValue.toString()
                    scoreText.text = progressText
                }
            }
            Timber.tag("BasePlayingFragment").d("quest finished = %s", finished)
        }
    }

    open fun onPrepareQuestion() {}

    /**
     * Makes the next question and restarts its timers. It retries generation to skip recent
     * expressions, records the expression in the cache, shows the text with its blank as ?, and
     * starts the bar and the per-second ticker.
     */
    open fun generateNextQuestion() {
        onPrepareQuestion()
        countdownValue = startValue
        var index = 0
        var question: String?
        do {
            // At most 10 tries. If every try repeats a cached expression, the tenth is kept.
            index++
            question = questionGame.generateLevel(player.points + 1)
        } while (questionCache.containsQuestion(questionGame.expression) && index != 10)

        // The expression is read from the game after generation; the returned string is only the
        // display text.
        val text = questionGame.expression
        val contains = questionCache.containsQuestion(text)

        val questions = questionCache.questions
        if (!contains || questions.isEmpty()) {
            // One old entry is dropped before each add once there are more than 10, so the cache
            // holds at most 11. For example, at 11 entries one is removed and the new one makes 11
            // again.
            if (questions.size > 10) {
                questions.removeAt(0) // remove older question
            }
            questions.add(text)
        }
        Timber.d("generateNextQuestion index = %s", index)
        // The generated text is a format pattern whose first placeholder becomes ?. An empty or
        // null result leaves the old text.
        if (!question.isNullOrEmpty()) {
            val msg = String.format(question, "?")
            if (this::questionText.isInitialized) questionText.text = msg
        }

        // Old tickers are dropped first so two countdowns never run at once.
        cancelTimers()
        startTimerAnimation()
        handler.postDelayed(countdownTimerRunnable, 0)
    }

    /**
     * Shows countdownValue, then lowers it, once a second until cancelled. For example, with
     * startValue 10 it shows 10, 9, and so on, until the bar's end sets 0.
     */
    val countdownTimerRunnable: Runnable = object : Runnable {
        override fun run() {
            timerText.text = (countdownValue--).toString()
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Removes both named runnables and then every other message on handler, which includes the
     * delayed finish from startProgressTimer. The tooltip's mainHandler is untouched.
     */
    fun cancelTimers() {
        handler.removeCallbacks(startCountdownTask)
        handler.removeCallbacks(countdownTimerRunnable)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Ends the round and opens the game-over screen. A cropRatio of exactly 200 marks a time-over
     * with the time-over message; any other value, such as onResume's -1, counts as a win.
     */
    open fun finishGame(cropRatio: Int) {
        cancelTimers()
        clearTimerAnimation()
        if (this::readyBtn.isInitialized) readyBtn.visibility = View.GONE

        val penaltyShow = cropRatio == 200
        val msg = getGameOverMessage(penaltyShow)
        val heading = getString(
            if (gameType === GameType.MATH_BALANCE) R.string.math_web_site else R.string.recommended_games
        )
        // The stored best is read before this round's score may be saved, so the game-over screen
        // gets the earlier best.
        val bestScore2 = gameType.getBestScore2()
        if (complication.quest == null) {
            gameType.saveBestScore2(player.points)
        }
        openGameover(
            msg,
            heading,
            bestScore2,
            penaltyShow
        )
        // Points, timer and score are reset after the game-over screen starts, so a return to this
        // fragment starts a fresh round.
        cancelTimers()
        player.points = 0
        timerText.text = startValue.toString()
        scoreText.text = progressText
    }

    /**
     * Wraps the current game, complication and player into GameOverData and starts
     * GameOverActivity with it.
     */
    private fun openGameover(
        message: String?,
        heading: String?,
        recommended: Long,
        penaltyShow: Boolean
    ) {
        val data = buildGameOverData(
            message = message,
            heading = heading,
            game = questionGame,
            complication = complication,
            player = player,
            gameType = gameType,
            recommended = recommended,
            penaltyShow = penaltyShow
        )

        GameOverActivity.start(requireContext(), data)
    }

    /**
     * Builds the game-over payload from the given values. Event quests get the quest view with
     * formatted progress and completion; all other rounds get the base view with the recommended
     * score.
     */
    fun buildGameOverData(
        message: String?,
        heading: String?,
        game: QuestionGame,
        complication: Complication,
        player: QuickBrainPlayer,
        gameType: GameType,
        recommended: Long,
        penaltyShow: Boolean
    ): GameOverData {
        val quest = complication.quest
        val gameOverImpl: GameOverInterface = if (quest is EventQuest) {
            val progressText = progressBuilder.formatProgress(
                quest = quest,
                game = game,
                gameSpeedLevel = player.points
            )
            EventQuestGameOverImpl(gameType, player, complication, progressText, quest.isCompleted())
        } else {
            BaseGameOverImpl(gameType, player, complication, recommended)
        }
        // Null message or heading become empty strings. True/false games report the game's
        // subtitle where others report the answer, and penaltyShow picks TIME_OVER over WIN.
        return GameOverData(
            message.orEmpty(),
            heading.orEmpty(),
            game.expression,
            if (gameType === GameType.TRUE_FALSE) game.subtitle else game.answer,
            game.correctAnswer,
            recommended,
            gameType,
            if (penaltyShow) GameFinishState.TIME_OVER else GameFinishState.WIN,
            gameOverImpl,
            game.hint,
            game.getHintText(requireContext())
        )
    }

    /**
     * A balance game with a non-empty answer always reports wrong. Otherwise the text follows
     * penaltyShow: time over or game over.
     */
    fun getGameOverMessage(penaltyShow: Boolean): String? {
        if (gameType === GameType.MATH_BALANCE && !TextUtils.isEmpty(questionGame.answer)) {
            return getString(R.string.wrong)
        } else {
            return getString(if (penaltyShow) R.string.time_over else R.string.gameover)
        }
    }

    /**
     * Builds the game for gameType. Training and table games wrap sub-games with number limits
     * from the complication. Quick and input math are level-based, and hard math is a
     * SimpleMathGame. Balance builds two expressions to compare, and all other types get an empty
     * true/false game.
     */
    fun createQuestionGame(): QuestionGame {
        val game: QuestionGame

        when (gameType) {
            GameType.TRAINING_COMPLEX,
            GameType.MULTIPLICATION_TABLE -> {
                // In training games bonusTime and timeLimit serve as the lower and upper number
                // bounds.
                val minContains = complication.bonusTime
                val maxContains = complication.timeLimit
                val trainingGame = TrainingGame()
                trainingGame.minNumber = minContains
                trainingGame.maxNumber = maxContains
                trainingGame.games = ArrayList<QuestionGame>()
                val tempGames = ArrayList<QuestionGame>()
                // Multiplication table training uses one multiplication game bounded by the
                // maximum. Otherwise hintCount 1 wraps the complication's games in a true/false
                // game, and any other count uses them directly.
                if (complication.complicationType
                    == Complication.ComplicationType.MULTIPLICATION_TABLE_TRAINING
                ) {
                    val multiplicationTableGame = MultiplicationGame()
                    multiplicationTableGame.boundedByMax = true
                    tempGames.add(multiplicationTableGame)
                } else {
                    val hintCount = complication.hintCount
                    val games = complication.games
                    when (hintCount) {
                        1 -> {
                            val trueFalseGame = TrueFalseGame()
                            trueFalseGame.correct = false
                            trueFalseGame.games = ArrayList(games)
                            tempGames.add(trueFalseGame)
                        }

                        else -> tempGames.addAll(games)
                    }
                }
                trainingGame.games = tempGames
                game = trainingGame
            }

            GameType.QUICK_MATH,
            GameType.INPUT_MATH -> {
                // Level-based games start one level above the current points.
                game = BrainGame.createForLevel(player.points + 1)
            }

            GameType.HARD_MATH -> {
                game = SimpleMathGame()
            }

            // Builds a balance question from two expressions. The left one comes from level
            // nexLevel+1 and the right one from nexLevel, both on the same generator with the same
            // number range. A random draw then decides whether the shown pair is meant as correct
            // or not.
            GameType.MATH_BALANCE -> {
                val nexLevel = player.points + 1

                val balanceGame = BalanceGame()
                balanceGame.leftTotal = -1
                balanceGame.rightTotal = -1
                balanceGame.level = nexLevel

                val tempLevel = nexLevel + 1
                val tempGame = BrainGame.createForLevel(tempLevel)
                // The number range grows with the level. At points 4, nexLevel is 5 and tempLevel
                // 6, giving 12 to 18, or 6 to 9 when the generator is a multiplication game.
                var min = tempLevel * 2
                var max = tempLevel * 3
                if (tempGame.complicationType == Complication.ComplicationType.MULTIPLICATION) {
                    max = (tempLevel * 1.5).toInt()
                    min = tempLevel
                }
                Timber.tag("BalanceGame").d("min = $min maxNumber = $max")
                tempGame.minNumber = min
                tempGame.maxNumber = max
                tempGame.generateLevel(tempLevel)

                balanceGame.leftExpression =
                    BalanceGame.getExpressionText(tempGame, nexLevel)
                // Up to level 3 each side's value is the first number alone; above that it is the
                // computed result.
                balanceGame.leftValue = if (nexLevel <= 3) tempGame.firstNumber else
                    tempGame.computeResult()

                // The same generator is reused for the right side, so the left values must be read
                // before this call replaces them.
                tempGame.generateLevel(nexLevel)
                balanceGame.rightExpression = BalanceGame.getExpressionText(tempGame, nexLevel)
                balanceGame.rightValue = if (nexLevel <= 3) tempGame.firstNumber else
                    tempGame.computeResult()

                Timber.tag("BalanceGame").d(
                    "firstAnswer = " + balanceGame.leftValue +
                            " secondAnswer = " + balanceGame.rightValue
                )
                // Gives 1 or 2 with equal chance.
                val random: Int = Random().nextInt(2) + 1
                Timber.tag("BalanceGame").d("getTypeQuestion random value = %s", random)
                if (random == 1) {
                    // set correct for balance
                    balanceGame.rightTotal = 1
                } else {
                    // set incorrect for balance
                    balanceGame.rightTotal = 2
                }

                val firstAnswer = balanceGame.leftValue
                val secondAnswer = balanceGame.rightValue
                val correctQuestion = balanceGame.rightTotal == 1
                var typeAnswer: Int
                // leftTotal stores the expected answer: 0, 1 or 2. For example, left 20 and right
                // 15 give 0 when marked correct and 2 when not, while equal sides always give 1.
                if (firstAnswer > secondAnswer) {
                    typeAnswer = if (correctQuestion) 0 else 2
                } else if (firstAnswer < secondAnswer) {
                    typeAnswer = if (correctQuestion) 2 else 0
                } else {
                    typeAnswer = 1
                }
                balanceGame.leftTotal = typeAnswer
                Timber.tag("BalanceGame").d("updateTypeAnswer typeAnswer = %s", typeAnswer)

                // Up to level 3 the expression is the left expression followed by the right value.
                // Above that it shows both expressions with their values on two lines.
                if (nexLevel <= 3) {
                    balanceGame.expression = balanceGame.leftExpression + ", " +
                            balanceGame.rightValue
                } else {
                    balanceGame.expression =
                        balanceGame.leftExpression + " = " + balanceGame.leftValue + "\n" +
                                balanceGame.rightExpression + " = " + balanceGame.rightValue
                }
                Timber.tag("BalanceGame").d(
                    "firstQuestion = " + balanceGame.leftExpression +
                            " = " + balanceGame.leftValue +
                            " secondQ = " + balanceGame.rightExpression +
                            " = " + balanceGame.rightValue
                )

                game = balanceGame
            }

            else -> {
                // Any other game type gets a true/false game with no sub-games.
                val trueFalseGame = TrueFalseGame()
                trueFalseGame.correct = false
                trueFalseGame.games = ArrayList<QuestionGame?>()
                game = trueFalseGame
            }
        }

        return game
    }


    /**
     * Quest rounds show the formatted quest progress, and other rounds the plain points. Any quest
     * set here must be an EventQuest, or the cast throws.
     */
    val progressText: String
        get() {
            if (complication.quest != null) {
                val formattedProgress = progressBuilder.formatProgress(
                    quest = complication.quest as EventQuest,
                    game = questionGame,
                    gameSpeedLevel = player.points
                )

                return formattedProgress
            }

            return player.points.toString()
        }

    /**
     * Builds the fragment for a game type and complication.
     */
    companion object {
        @JvmStatic
        fun newInstance(type: GameType?, complication: Complication?): BasePlayingFragment {
            val args = Bundle()
            args.putParcelable("de.dralelia.complication", complication)
            // The type must not be null. Its ordinal goes into the arguments and onCreate reads it
            // back by position in GameType.values().
            args.putInt("de.dralelia.game.type", type!!.ordinal)
            val fragment: BasePlayingFragment

            when (type) {
                GameType.TRUE_FALSE -> {
                    fragment = PlayingTrueFalseFragment()
                }

                GameType.MULTIPLICATION_TABLE -> {
                    fragment = PlayingTableGameFragment()
                }

                GameType.QUICK_MATH -> {
                    fragment = PlayingQuickGameFragment()
                }

                GameType.HARD_MATH -> {
                    fragment = PlayingHardMathFragment()
                }

                GameType.INPUT_MATH -> {
                    fragment = PlayingInputGameFragment()
                }

                GameType.MATH_BALANCE -> {
                    fragment = PlayingBalanceFragment()
                }

                GameType.TRAINING_COMPLEX -> {
                    // Training picks its screen by hintCount: 1 uses the true/false screen, 3 the
                    // input screen, and 0 or any other count the quick screen. This case needs a
                    // non-null complication.
                    when (complication!!.hintCount) {
                        0 -> fragment = PlayingQuickGameFragment()
                        1 -> fragment = PlayingTrueFalseFragment()
                        3 -> fragment = PlayingInputGameFragment()
                        else -> fragment = PlayingQuickGameFragment()
                    }
                }

                else -> {
                    fragment = PlayingTrueFalseFragment()
                }
            }

            // Every subclass gets the same arguments, so onCreate can read them regardless of the
            // screen chosen.
            fragment.setArguments(args)
            return fragment
        }
    }
}
