/*
 * Runs a true/false statement quiz with two image buttons and a result line. isStatementTrue reads
 * the correct flag from a TrueFalseGame, either held directly or wrapped as a TrainingGame's
 * randomGame. checkAnswer sends a right pick to onAnswerCorrect and a wrong one to showResult,
 * which stops the timers, reveals the filled-in statement and restarts the progress timer.
 * resetCounter takes the same path with 200, a value that both showResult and finishGame treat as
 * no button chosen.
 */
package de.dralelia.brainstorm.ui.gameplay

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.gameplay.BasePlayingFragment
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.models.game.TrainingGame
import de.dralelia.brainstorm.models.game.TrueFalseGame
import de.dralelia.brainstorm.util.HtmlUtils
import de.dralelia.brainstorm.util.ThemeUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayingTrueFalseFragment : BasePlayingFragment(), View.OnClickListener {

    private var trueButton: ImageButton? = null
    private var falseButton: ImageButton? = null
    private var resultView: TextView? = null
    /**
     * Auto-answer coroutine from onGameStarted; onStop cancels it.
     */
    var rightAnswerJob: Job? = null

    override fun finishGame(lastAnswer: Int) {
        setButtonsEnabled(false)
        // A real pick, 0 or 1, builds a coloured hint; -1 and 200 leave the hint untouched.
        if (ConfigRepository.isRedesignFlowWrongAnswerEnabled() && lastAnswer != 200 && lastAnswer != -1) {
            val context = requireContext()
            val htmlColor = HtmlUtils.getHtmlColor(context, R.color.button_wrong_text)
            val expression = questionGame.expression
            val game = if (questionGame is TrainingGame) {
                (questionGame as TrainingGame).randomGame as TrueFalseGame
            } else {
                questionGame as TrueFalseGame
            }
            // A true statement is filled with game.result, a false one with hint2, which must then
            // be non-null.
            val value = if (isStatementTrue) game.result else game.hint2!!
            val rightAnswer = String.format(expression, value)
            val wrongText =
                "<font color=\"$htmlColor\">${if (lastAnswer == 0) rightAnswer.replace("=", "≠") else rightAnswer}</font>"
            questionGame.hint = Html.fromHtml(wrongText)
        }

        super.finishGame(lastAnswer)
    }

    override fun resetCounter() {
        super.resetCounter()
        // Reveals nothing but locks the buttons and starts the timer, because 200 skips the result
        // text in showResult.
        showResult(200)
    }

    override fun startCountdown() {
        super.startCountdown()
        setButtonsEnabled(false)
    }

    override fun onGameStarted() {
        // Shows the filled-in statement and, 1000 ms later, counts the question as correct.
        resultView?.text = String.format(
            questionGame.expression,
            questionGame.correctAnswer
        )
        resultView?.visibility = View.VISIBLE
        rightAnswerJob = lifecycleScope.launch {
            delay(1000)
            onAnswerCorrect()
        }
    }

    override fun hasTimeLimit(): Boolean {
        // Every call stops the timers, locks the buttons and hides the timer bar before returning
        // true.
        cancelTimers()
        clearTimerAnimation()
        setButtonsEnabled(false)
        hideTimerBar()
        return true
    }

    private fun checkAnswer(index: Int) {
        // Button 0 (true) is correct only for a true statement and button 1 (false) only for a false one.
        if (index == 0 && isStatementTrue || index == 1 && !isStatementTrue) {
            onAnswerCorrect()
        } else {
            //wrong answer
            showResult(index)
        }
    }

    private fun showResult(index: Int) {
        cancelTimers()
        clearTimerAnimation()
        setButtonsEnabled(false)

        // The result text is shown only for a real button pick.
        if (index != 200) {
            resultView?.text = String.format(
                questionGame.expression,
                questionGame.correctAnswer
            )
            resultView?.visibility = View.VISIBLE
        }
        startProgressTimer(
            index,
            3600
        )
    }

    private val isStatementTrue: Boolean
        get() {
            // Both branches cast, so questionGame must be a TrueFalseGame or a TrainingGame whose
            // randomGame is one; anything else throws.
            val game =
                if (questionGame is TrainingGame) (questionGame as TrainingGame).randomGame as TrueFalseGame else questionGame as TrueFalseGame
            return game.correct
        }

    private fun setButtonsEnabled(enabled: Boolean) {
        trueButton?.isEnabled = enabled
        falseButton?.isEnabled = enabled
        setNextEnabled(enabled)
    }

    override fun generateNextQuestion() {
        super.generateNextQuestion()
        // Hides the previous result but keeps its layout space, then unlocks the buttons.
        resultView?.visibility = View.INVISIBLE
        setButtonsEnabled(true)
    }

    override val gameLayoutId: Int
        get() = R.layout.fragment_true_false_game

    override fun onClick(v: View) {
        when (v.id) {
            R.id.answer_true -> checkAnswer(0)
            R.id.answer_false -> checkAnswer(1)
        }
    }

    override fun onStop() {
        super.onStop()
        rightAnswerJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trueButton = view.findViewById(R.id.answer_true)
        // The true button is tinted with the positive colour and the false button with the accent
        // colour.
        val trueTint = ThemeUtil.getColorList(requireContext(), R.attr.backgroundPositiveColor)
        trueButton?.run {
            background = ThemeUtil.applyTint(
                requireContext(),
                R.drawable.button_circle,
                trueTint
            )
        }

        falseButton = view.findViewById(R.id.answer_false)
        val falseTint = ThemeUtil.getColorList(requireContext(), R.attr.backgroundAccentColor)
        falseButton?.run {
            background = ThemeUtil.applyTint(
                requireContext(),
                R.drawable.button_circle,
                falseTint
            )
        }

        resultView = view.findViewById(R.id.example_result)

        trueButton?.setOnClickListener(this)
        falseButton?.setOnClickListener(this)
        // The buttons stay locked until generateNextQuestion enables them.
        setButtonsEnabled(false)
    }
}
