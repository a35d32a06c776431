/*
 * Runs the typed-answer variant of the untimered game: keypad presses build a text answer that is
 * shown inside the question's format string as it is typed. Each key press restarts a 700 ms timer
 * on handler2, and only when typing pauses with a non-empty answer is it checked against the
 * current game's answer. showAnswerResult colours the typed answer green or red inside the
 * question, disables input, and hands off to the base class's correct or wrong handling after 700
 * ms or 1500 ms. Input is enabled only between generateNextQuestion and the next result or ready
 * animation.
 */
package com.aldatra.gameplaywithouttimer

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.view.View
import com.aldatra.gameplaywithouttimer.model.game.GameTypeWithoutTimer
import de.dralelia.brainstorm.widget.InputTypeView
import timber.log.Timber
import java.util.Locale

class GameWithoutTimerPlayingInputGameFragment : GameWithoutTimerBasePlayingFragment() {

    override fun startReadyAnimation() {
        super.startReadyAnimation()
        // Keys are ignored from the ready animation until the next question is generated.
        inputEnabled = false
    }

    private var inputView: InputTypeView? = null

    private val handler2 = Handler()
    private var inputEnabled = false
    private var typedAnswer = ""

    override fun getLayoutResId(): Int = R.layout.fragment_play_without_timer_input_game

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inputView = view.findViewById(R.id.input_type_view)
        // Key presses are ignored while input is disabled. The keypad sends a digit, or a negative
        // value for its delete key; a delete on an empty answer does nothing, so the timer below
        // is not restarted.
        inputView!!.setNumberListener { number ->
            if (!inputEnabled) return@setNumberListener
            if (number < 0) {
                if (typedAnswer.isNotEmpty()) {
                    typedAnswer = typedAnswer.dropLast(1)
                } else return@setNumberListener
            } else {
                typedAnswer += number
            }

            currentGame?.let {
                questionView?.text = String.format(Locale.ENGLISH, it.question, typedAnswer)
            }
            // Clearing and reposting makes this a restarting timer: typing 1 then 2 within 700 ms
            // checks "12" once, not "1" first.
            handler2.removeCallbacksAndMessages(null)
            handler2.postDelayed(Runnable {
                // A delete that empties the answer still reposts the timer, so the check is
                // skipped here rather than submitting an empty answer.
                if (typedAnswer.isNotEmpty()) {
                    onInputEnded()
                }
            }, 700)
        }
        setupViewAnimations(view)
    }

    override fun onStop() {
        super.onStop()
        // Drops any pending answer check or delayed result so nothing fires after the fragment
        // stops.
        handler2.removeCallbacksAndMessages(null)
    }

    override fun finishGameOnStop() {
        super.onWrongAnswer()
    }

    override fun onPrepareQuestion() {
        // Only INPUT_MATH builds its game here; other types leave currentGame as set elsewhere.
        if(gameTypeLazy.value == GameTypeWithoutTimer.INPUT_MATH) {
            currentGame = createGame()
        }
    }

    override fun generateNextQuestion() {
        super.generateNextQuestion()
        inputEnabled = true
        // Each question starts from an empty answer; the keypad adapter is marked not editable and
        // redrawn.
        typedAnswer = ""
        val adapter = inputView!!.numbersAdapter
        adapter.editable = false
        adapter.notifyDataSetChanged()
    }

    private fun onInputEnded() {
        // The comparison is on text, so with an answer of 12, typing "012" counts as wrong.
        val isCorrect = typedAnswer == currentGame?.answer.toString()
        showAnswerResult(typedAnswer, isCorrect)
    }

    override fun showFinishMessage() {
        return
    }

    override fun resetGame() {
        super.resetGame()
        waitingForStart = true
        handler.postDelayed(startGameLooper, 0)
    }

    private fun showAnswerResult(hint: String, isRightAnswer: Boolean) {
        val color = if (isRightAnswer) "#259e32" else "#cc0000"
        // The typed answer is wrapped in a font tag, substituted into the question and parsed as
        // HTML so only the answer is coloured.
        val highlightedHint = String.format(Locale.ENGLISH, "<font color=\"%s\">%s</font>", color, hint)
        val question: Spanned = Html.fromHtml(
            String.format(Locale.ENGLISH, currentGame!!.question, highlightedHint)
        )
        questionView?.text = question
        // Input stays off until the next question, so extra presses cannot change the shown
        // result.
        inputEnabled = false
        cancelPendingCallbacks()
        currentGame!!.hint = hint
        if (isRightAnswer) {
            handler2.postDelayed(Runnable { onCorrectAnswer() }, 700)
        } else {
            // stopPending is set before the 1500 ms delay that leads to onWrongAnswer.
            stopPending = true
            handler2.postDelayed(Runnable {
                try {
                    // The delayed call may run after the fragment is detached, so it is skipped
                    // then, and any exception it throws is logged instead of crashing.
                    if(isAdded) {
                        onWrongAnswer()
                    }
                }
                catch (e: Exception){
                    Timber.tag("InputGame").e(e, "onWrongAnswer exception")
                }
            }, 1500)
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
