/*
 * Runs a typed-number round in which digits from an InputTypeView keypad collect in currentInput.
 * Once the input is as long as the correct answer, it is compared and shown inside the question
 * expression in green or red. awaitingInput is true only from generateNextQuestion until a
 * submission, reset or countdown, and hasTimeLimit stops timers only while it is true. Delayed
 * steps go to mainHandler3 as PlayingInputRunnable instances, and onStop clears them.
 */
package de.dralelia.brainstorm.ui.gameplay

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.view.View
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.gameplay.BasePlayingFragment
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.util.HtmlUtils
import de.dralelia.brainstorm.widget.InputTypeView
import java.util.Locale

class PlayingInputGameFragment : BasePlayingFragment() {

    lateinit var inputView: InputTypeView

    val mainHandler3 = Handler(Looper.getMainLooper())

    override fun onPrepareQuestion() {
        // Only the math input type builds a new question here; other types keep the current
        // questionGame.
        if (gameType === GameType.INPUT_MATH) {
            questionGame = createQuestionGame()
        }
    }

    /**
     * Zwei Modi: Hint vs. kein Hint
     */
    override fun finishGame(result: Int) {
        // With the flag on, the typed input is put into the question's format pattern in orange,
        // and an empty input sets no hint. With it off, the raw input, even empty, becomes the
        // answer.
        if (ConfigRepository.isRedesignFlowWrongAnswerEnabled()) {
            if (!currentInput.isEmpty()) {
                val colour = HtmlUtils.getHtmlColor(requireContext(), R.color.orange_100)
                val hint = String.format(
                    questionGame.expression,
                    "<font color=\"$colour\">$currentInput</font>"
                )
                questionGame.hint = Html.fromHtml(hint)
            }
        } else {
            questionGame.answer = currentInput
        }
        super.finishGame(result)
    }

    override fun resetCounter() {
        super.resetCounter()
        clearTimerAnimation()
        // Restarts the progress timer with 200 and 2000 and stops accepting input until the next
        // question.
        startProgressTimer(200, 2000)
        awaitingInput = false
    }

    override fun startCountdown() {
        super.startCountdown()
        awaitingInput = false
    }

    override fun onGameStarted() {
        // Shows the correct answer in green inside the expression, then posts the runnable with 0
        // after 1.5 s.
        val value = questionGame.correctAnswer
        val answer = "<font color=\"#259e32\">$value</font>"
        val htmlText: Spanned? = Html.fromHtml(String.format(Locale.ENGLISH, questionGame.expression, answer))
        if (questionText != null) {
            questionText?.text = htmlText
        }
        mainHandler3.postDelayed(PlayingInputRunnable(this, 0), 1500L)
    }

    var currentInput: String = ""
    var awaitingInput: Boolean = false

    override fun hasTimeLimit(): Boolean {
        // Timers are stopped and true returned only while an answer is awaited; otherwise nothing
        // changes and the result is false.
        if (awaitingInput) {
            cancelTimers()
            clearTimerAnimation()
            setNextEnabled(false)
            hideTimerBar()
            return true
        }
        return false
    }

    fun onAnswerSubmitted(expression: String, isValidAnswer: Boolean) {
        // The submitted digits are coloured green when valid and red otherwise, then placed into
        // the question's pattern with English formatting.
        val answer = "<font color=\"" + (if (isValidAnswer) "#259e32" else "#cc0000") + "\">" + expression + "</font>"
        val htmlText: Spanned? = Html.fromHtml(String.format(Locale.ENGLISH, questionGame.expression, answer))
        if (questionText != null) {
            questionText?.text = htmlText
        }
        awaitingInput = false
        cancelTimers()
        clearTimerAnimation()
        // A valid answer posts the runnable with 1 after 700 ms and hides the bar; a wrong one
        // restarts the progress timer.
        if (isValidAnswer) {
            mainHandler3.postDelayed(PlayingInputRunnable(this, 1), 700L)
            hideTimerBar()
        } else {
            startProgressTimer(-1, 2000)
        }
    }

    override val gameView: View? get() = inputView

    override val timeLimit: Int
        get() = 2000

    override fun generateNextQuestion() {
        super.generateNextQuestion()
        // Clearing the input and unlocking the adapter lets the keypad accept digits again for the
        // new question.
        currentInput = ""
        awaitingInput = true
        setNextEnabled(true)
        val adapter: InputTypeView.NumbersRecyclerAdapter = inputView.inputTypeAdapter
        adapter.isAnswered = false
        adapter.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()
        mainHandler3.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // gameView returns inputView, so the lateinit is set before super.onViewCreated runs.
        inputView = view.findViewById(R.id.input_view)
        super.onViewCreated(view, savedInstanceState)
        // Keys add digits to the input; once it is as long as the correct answer it is checked.
        inputView.setNumberListener { number ->
            val adapter = inputView.inputTypeAdapter
            if (!adapter.isAnswered) {
                currentInput += number
                val correct = questionGame.correctAnswer.toString()
                // Example: with correct answer 42, typing "4" waits, "42" submits as valid, and
                // "51" submits as wrong. The answered flag then blocks further keys.
                if (currentInput.length >= correct.length) {
                    adapter.isAnswered = true
                    this.onAnswerSubmitted(currentInput, currentInput == correct)
                }
            }
        }
        applyLayoutAnimations(view)
    }

    override val gameLayoutId: Int
        get() = R.layout.playing_game_input
}
