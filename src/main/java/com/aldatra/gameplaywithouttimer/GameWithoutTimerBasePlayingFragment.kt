/*
 * Runs an untimed math quiz round in a fragment and reports how it ended. createFragment picks the
 * subclass for the game type and packs the options into arguments. onCreate builds a game from the
 * complication, and onResume runs a 3-2-1-0 countdown on the fragment's main-thread handler before
 * asking the first question. Subclasses report answers through onCorrectAnswer and onWrongAnswer.
 * These tally and record each answer, then call proceedToNextStep to ask again, reset the round,
 * or hand a result to the activity. Every delayed step shares one handler, so onPause and each new
 * question drop whatever is still pending.
 */
package com.aldatra.gameplaywithouttimer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment

import com.aldatra.arena.ui.battle.ArenaQuestionResultListener
import com.aldatra.courses.ui.game.model.GameResultModel
import com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer
import com.aldatra.gameplaywithouttimer.model.MultiplyQuestionWithoutTimer
import com.aldatra.gameplaywithouttimer.model.QuickBrainPlayerWithoutTimer
import com.aldatra.gameplaywithouttimer.model.TrainingGameWithoutTimer
import com.aldatra.gameplaywithouttimer.model.TrueFalseGameWithoutTimer
import com.aldatra.gameplaywithouttimer.model.game.DivisionGameWithoutTimer
import com.aldatra.gameplaywithouttimer.model.game.GameTypeWithoutTimer
import com.aldatra.gameplaywithouttimer.model.game.MinusGameWithoutTimer
import com.aldatra.gameplaywithouttimer.model.game.MultiplicationGameWithoutTimer
import com.aldatra.gameplaywithouttimer.model.game.MultiplicationLearnGameWithoutTimer
import com.aldatra.gameplaywithouttimer.model.game.PlusGameWithoutTimer
import com.aldatra.gameplaywithouttimer.model.game.base.BrainGameWithoutTimer

import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.util.OnExitFromScreenCallback

import timber.log.Timber

abstract class GameWithoutTimerBasePlayingFragment : Fragment() {

    companion object {
        fun createFragment(
            arena: Boolean,
            type: GameTypeWithoutTimer,
            complication: ComplicationWithoutTimer,
            repeatWrongQuestions: java.util.ArrayList<com.aldatra.gameplaywithouttimer.model.MultiplyQuestionWithoutTimer>?,
            startForResult: Boolean
        ): GameWithoutTimerBasePlayingFragment {
            val args = Bundle()
            args.putParcelable("de.dralelia.complication", complication)
            // Stored as the enum ordinal and mapped back by gameTypeLazy, so reordering
            // GameTypeWithoutTimer changes which type existing arguments decode to.
            args.putInt("de.dralelia.game.type", type.ordinal)
            args.putBoolean("arena", arena)
            args.putBoolean("start_for_result", startForResult)
            if (repeatWrongQuestions != null) {
                args.putParcelableArrayList("repeat_wrong_questions", repeatWrongQuestions)
            }
            // Each type maps to one subclass; the when has no else branch, so a new enum value
            // must be added here before this compiles.
            val fragment = when (type) {
                GameTypeWithoutTimer.MULTIPLICATION_TABLE -> GameWithoutTimerPlayingQuickGameFragment()
                GameTypeWithoutTimer.INPUT_MATH -> GameWithoutTimerPlayingInputGameFragment()
                GameTypeWithoutTimer.TRUE_FALSE -> GameWithoutTimerPlayingTrueFalseFragment()
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var correctCount = 0
    private var wrongCount = 0
    /**
     * Checked in onStop to decide whether finishGameOnStop runs; onWrongAnswer clears it.
     */
    protected var stopPending = false
    /**
     * Recent question strings, kept to at most 11 entries, consulted by isRecentDuplicate.
     */
    private val askedQuestions = ArrayList<String>()
    private val answeredQuestions = ArrayList<MultiplyQuestionWithoutTimer>()
    private var correctCountView: TextView? = null
    private var wrongCountView: TextView? = null
    private var progressView: TextView? = null
    protected var questionView: TextView? = null
    protected var waitingForStart = false
    /**
     * One handler per fragment carries the countdown and deliverResult posts; removing its
     * messages touches only what this fragment posted.
     */
    protected val handler = Handler(Looper.getMainLooper())
    /**
     * Stays true after the first countdown until resetGame clears it; onResume uses it to decide
     * whether to restart the countdown.
     */
    private var countdownFinished = false
    protected var currentGame: BrainGameWithoutTimer? = null
    // The type is stored by ordinal; a missing key gives the first type.
    protected val gameTypeLazy = lazy {
        GameTypeWithoutTimer.values()[requireArguments().getInt("de.dralelia.game.type", 0)]
    }

    /**
     * Each run shows countdown and then decrements it, so runs one second apart show 3, 2, 1 and
     * 0. After 0 the value is -1, so the runnable resets it to 3, stops reposting and asks the
     * first question about three seconds after the first run. A pause keeps the current value, so
     * resuming continues where it stopped.
     */
    private val mAnimationForReady: Runnable = object : Runnable {
        var countdown: Int = 3

        override fun run() {
            val animation = AnimationUtils.loadAnimation(activity!!.applicationContext, R.anim.countdown)
            questionView?.clearAnimation()
            questionView?.text = (countdown--).toString()
            questionView?.startAnimation(animation)
            if (countdown < 0) {
                countdownFinished = true
                questionView?.clearAnimation()
                countdown = 3
                // Only arena battles outside mini-battle mode tell the parent a 1500 ms time
                // value.
                if (isArenaMode() && !ConfigRepository.isArenaMiniBattlesMode()) {
                    resultListener?.onTimeChanged(1500L)
                }
                generateNextQuestion()
            } else {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    private val complicationLazy = lazy {
        // Throws if the argument is missing; createFragment always sets it.
        requireArguments().getParcelable<ComplicationWithoutTimer>("de.dralelia.complication")!!
    }
    private val isArenaLazy = lazy { requireArguments().getBoolean("arena", false) }
    private val startForResultLazy = lazy { requireArguments().getBoolean("start_for_result", false) }

    /**
     * Starts a new round after resetGame: the countdown runs again and then asks the first
     * question.
     */
    protected val startGameLooper = Runnable {
        waitingForStart = false
        startReadyAnimation()
    }
    private val deliverResult = Runnable {
        // The fragment may have been detached before this runs.
        if (isAdded) {
            // The caller gets the right answers out of all questions of the round.
            val intent = Intent().putExtra(
                "game_result_tag",
                GameResultModel(correctCount, complication.answerCount)
            )
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }
    protected val complication
        get() = complicationLazy.value
    private var resultListener: ArenaQuestionResultListener? = null

    private val quickPlayer: QuickBrainPlayerWithoutTimer = QuickBrainPlayerWithoutTimer()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null unless the parent fragment implements the listener, so arena callbacks only reach a
        // hosting parent fragment.
        resultListener = parentFragment as? ArenaQuestionResultListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val min = complication.leftBound
        quickPlayer.isActive = isArenaMode()
        // The player's score and level both start from the complication count, and the first game
        // uses that count as its level.
        quickPlayer.score = complication.count
        quickPlayer.level = quickPlayer.score
        currentGame = createGame().also {
            it.level = quickPlayer.score
        }

        if (ConfigRepository.isGameplayExitIntentAlertEnabled()) {
            val activity = requireActivity()
            // Registered with this fragment as lifecycle owner, so the back callback is dropped
            // when the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                OnExitFromScreenCallback(activity)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_base_game, container, false)
        val contentFrame = v.findViewById<ViewGroup>(R.id.game_container)
        // The subclass layout is inflated into the shared frame's game_container and attached
        // there, while the shared frame is returned as the root.
        inflater.inflate(getLayoutResId(), contentFrame, true)
        return v
    }

    override fun onPause() {
        // Drops the countdown and any pending result delivery; onResume reposts what is still
        // needed.
        cancelPendingCallbacks()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Before the first question, the countdown resumes. After a start-for-result round has
        // ended, the finish message and the 200 ms delivery are repeated, because onPause removed
        // the earlier post.
        if (!countdownFinished) {
            startReadyAnimation()
        } else if (waitingForStart) {
            showFinishMessage()
            if (startForResultLazy.value) {
                handler.postDelayed(deliverResult, 200L)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (stopPending) {
            finishGameOnStop()
        }
    }

    open fun startReadyAnimation() {
        handler.post(mAnimationForReady)
    }

    abstract fun finishGameOnStop()

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        correctCountView = view.findViewById(R.id.correct_score_text)
        wrongCountView = view.findViewById(R.id.wrong_score_text)
        progressView = view.findViewById(R.id.count_text)
        questionView = view.findViewById(R.id.count_linear_eq)
        view.findViewById<View>(R.id.progress_bar)
            ?.visibility = if (!isArenaMode()) View.VISIBLE else View.GONE
        setupViewAnimations(view)
        updateProgressText()
        applyAutoSize(questionView)
    }

    protected fun applyAutoSize(view: TextView?) {
        view?.let {
            // Text shrinks from 38sp down to 27sp in uniform steps. Each step is one sp in pixels,
            // but never less than 2 px, e.g. 3 px when one sp is 3 px.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                it,
                resources.getDimensionPixelOffset(R.dimen.value_27_sp),
                resources.getDimensionPixelOffset(R.dimen.value_38_sp),
                2.coerceAtLeast(
                    resources.getDimensionPixelOffset(R.dimen.value_1_sp)
                ),
                TypedValue.COMPLEX_UNIT_PX
            )
        }
    }

    protected fun setupViewAnimations(view: View) {
        this.view?.findViewById<View>(R.id.checkButton)?.setAnimation(AnimationUtils.loadAnimation(view.context, R.anim.scale_ui))
        this.view?.findViewById<View>(R.id.progress_bar)?.setAnimation(AnimationUtils.loadAnimation(view.context, R.anim.fadeout_ui))
    }

    protected fun cancelPendingCallbacks() {
        // remove all ready anim requests
        handler.removeCallbacks(mAnimationForReady)
        // Removes everything posted to this handler, deliverResult included, not only the
        // countdown.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Builds a fresh game for the current type from the complication and the player's score;
     * called from onCreate and from every resetGame.
     */
    protected fun createGame(): BrainGameWithoutTimer = when (gameTypeLazy.value) {
        // The level is quickPlayer.level in arena mode and score+1 otherwise. With complication
        // count 4 outside arena, the first game gets level 5; after resetGame zeroes the score, it
        // gets level 1.
        GameTypeWithoutTimer.INPUT_MATH -> BrainGameWithoutTimer.createGameForLevel(
            if (quickPlayer.isActive)
                quickPlayer.level
            else
                quickPlayer.score + 1
        )
        GameTypeWithoutTimer.MULTIPLICATION_TABLE -> {
            val complication = complication
            val step = complication.step
            val rightBound = complication.rightBound
            TrainingGameWithoutTimer().also {
                it.minNumber = step
                it.maxNumber = rightBound
                val games = ArrayList<BrainGameWithoutTimer>()
                when (complication.complicationType) {
                    ComplicationWithoutTimer.ComplicationType.MULTIPLICATION_TABLE_LEARN -> MultiplicationLearnGameWithoutTimer().also {
                        it.maxNumber = complication.rightBound
                        it.minNumber = complication.step
                        it.maxValue = complication.extraValue
                        games.add(it)
                    }

                    // Plus and minus are always included; multiplication joins from count 3 and
                    // division from count 8, so count 5 gives plus, minus and multiplication.
                    ComplicationWithoutTimer.ComplicationType.MULTIPLICATION_TABLE_ARENA -> {
                        games.add(PlusGameWithoutTimer())
                        games.add(MinusGameWithoutTimer())
                        if (complication.count >= 3) {
                            games.add(
                                MultiplicationGameWithoutTimer()
                            )
                        }
                        if (complication.count >= 8) {
                            games.add(
                                DivisionGameWithoutTimer()
                            )
                        }
                    }

                    else -> {
                        games.addAll(
                            arrayListOf(
                                MultiplicationGameWithoutTimer()
                            )
                        )
                    }
                }
                it.games = games
            }
        }
        GameTypeWithoutTimer.TRUE_FALSE -> TrueFalseGameWithoutTimer().also {
            it.isShownTrue = false
            it.games = ArrayList()
        }
    }

    protected open fun onPrepareQuestion() {
    }

    protected open fun generateNextQuestion() {
        onPrepareQuestion()
        val number = correctCount + wrongCount

        // regenerate while the question repeats a recent one, at most 10 attempts
        var index = 0
        var hint: String?
        do {
            index++
            hint = currentGame!!.generateQuestion(if (quickPlayer.isActive) quickPlayer.level else quickPlayer.score + 1, number)
        } while (isRecentDuplicate(currentGame!!.getQuestion()) && index != 10)

        val question = currentGame!!.getQuestion()
        // After 10 attempts a repeat may still be shown, but it is not stored again. With 11
        // entries stored, the oldest is dropped before adding, so the list never grows past 11.
        if (!isRecentDuplicate(question) || askedQuestions.isEmpty()) {
            if (askedQuestions.size > 10) {
                askedQuestions.removeAt(0)
            }
            askedQuestions.add(question)
        }
        Timber.tag("BasePlayingFragment")
            .d("generateNextQuestion index = $index")
        // The hint's format placeholder is filled with "?" and replaces the countdown digit or the
        // previous question; an empty hint leaves the view unchanged.
        if (!TextUtils.isEmpty(hint)) {
            hint = String.format(hint!!, "?")
            questionView?.text = hint
        }
        // Clears anything still pending, such as a leftover countdown post, once a question is on
        // screen.
        cancelPendingCallbacks()
        if (isArenaMode() && ConfigRepository.isArenaMiniBattlesMode()) {
            resultListener?.onCancelled()
        }
    }

    /**
     * In arena mode the parent receives the answer and the score views stay untouched; otherwise
     * the counters and progress text update.
     */
    protected fun onCorrectAnswer() {
        correctCount++
        if (isArenaMode()) {
            resultListener?.onAnswered(true)
        } else {
            correctCountView?.text = correctCount.toString()
            updateProgressText()
        }
        answeredQuestions.add(
            MultiplyQuestionWithoutTimer(
                currentGame!!.getQuestion(),
                currentGame!!.getAnswer().toString(),
                currentGame!!.getAnswer().toString()
            )
        )
        // Raising the score also raises the next question's level outside arena mode, since
        // generateNextQuestion passes score+1.
        quickPlayer.score++
        proceedToNextStep()
    }

    /**
     * Zeroes the tallies, history and score and builds a new game at level 0, but posts nothing.
     * The countdown restarts only when startReadyAnimation next runs, for example from onResume or
     * startGameLooper.
     */
    open fun resetGame() {
        cancelPendingCallbacks()
        correctCount = 0
        wrongCount = 0
        askedQuestions.clear()
        answeredQuestions.clear()
        quickPlayer.score = 0
        currentGame = createGame().also {
            it.level = quickPlayer.score
        }
        correctCountView?.text = correctCount.toString()
        wrongCountView?.text = wrongCount.toString()
        updateProgressText()
        countdownFinished = false
    }

    protected open fun onWrongAnswer() {
        // Clearing this keeps onStop from calling finishGameOnStop.
        stopPending = false
        wrongCount++
        if (isArenaMode()) {
            resultListener?.onAnswered(false)
        } else {
            wrongCountView?.text = wrongCount.toString()
            updateProgressText()
        }
        // The game's hint, or an empty string, fills the middle slot where a correct answer stores
        // the right answer a second time.
        answeredQuestions.add(
            MultiplyQuestionWithoutTimer(
                currentGame!!.getQuestion(),
                currentGame!!.hint ?: "",
                currentGame!!.getAnswer().toString()
            )
        )
        proceedToNextStep()
    }

    open fun showFinishMessage() {
        Toast.makeText(context, "finish game", Toast.LENGTH_LONG).show()
    }

    private fun hasNextQuestion(): Boolean {
        // Multiplication-table rounds end after answerCount answers: with answerCount 10, the
        // tenth answer makes 10 < 10 false. Other types run for as long as the game reports itself
        // valid.
        return if (gameTypeLazy.value == GameTypeWithoutTimer.MULTIPLICATION_TABLE) {
            correctCount + wrongCount < complication.answerCount
        } else {
            currentGame!!.isValid()
        }
    }

    protected fun updateProgressText() {
        val count = correctCount + wrongCount
        val text = count.toString() + " / " + complication.answerCount
        progressView?.text = text
        // Each round requests the interstitial when its second answer is counted, and only when
        // the host is a FullScreenActivity.
        if (count == 2) {
            val activity = activity as? FullScreenActivity
            activity?.interstitialBannerManager?.showAd()
        }
    }

    protected fun proceedToNextStep() {
        if (hasNextQuestion()) {
            generateNextQuestion()
            return
        }
        // Outside arena and without start-for-result, the game resets and a new round starts.
        if (!isArenaMode() && !startForResultLazy.value) {
            resetGame()
            return
        }
        // Arena rounds without start-for-result end here with nothing posted.
        if (startForResultLazy.value) {
            waitingForStart = true
            // If the fragment pauses within these 200 ms, cancelPendingCallbacks drops this
            // runnable and onResume posts it again.
            handler.postDelayed(deliverResult, 200L)
        }
    }

    protected fun isRecentDuplicate(questionToCheck: String): Boolean {
        // A question counts as recent if it or its character-reversed form is stored, so a stored
        // "3*4" rejects "4*3" and a stored "12*3" matches "3*21". Empty text or an empty history
        // never counts.
        return if (!TextUtils.isEmpty(questionToCheck) && askedQuestions.isNotEmpty()) {
            askedQuestions.contains(questionToCheck) || askedQuestions.contains(
                StringBuilder(questionToCheck)
                    .reverse()
                    .toString()
            )
        } else {
            false
        }
    }

    protected fun isGameOver(): Boolean = !hasNextQuestion()

    protected fun isArenaMode(): Boolean {
        return isArenaLazy.value
    }
}
