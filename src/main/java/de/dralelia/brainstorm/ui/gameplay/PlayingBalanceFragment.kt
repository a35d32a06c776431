/*
 * Runs a balance round: the player sees a left and a right expression and picks left, equal or
 * right, coded 0, 1 and 2 by onClick. The correct code is BalanceGame.leftTotal. A match calls
 * onAnswerCorrect; a miss, or a pick when questionGame is not a BalanceGame, goes to startRound,
 * which dims all options but the correct one and restarts the progress timer with buttons locked.
 * generateNextQuestion unlocks and undims them for the next question. finishGame writes either a
 * coloured hint or a plain answer string into the question before the base class finishes. Delayed
 * starts on mainHandler2 are cleared in onStop.
 */
package de.dralelia.brainstorm.ui.gameplay

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.gameplay.BasePlayingFragment
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.models.game.BalanceGame
import de.dralelia.brainstorm.util.HtmlUtils

class PlayingBalanceFragment : BasePlayingFragment(), View.OnClickListener {

    lateinit var leftOption: TextView
    lateinit var equalOption: TextView
    lateinit var rightOption: TextView
    lateinit var relationLabel: TextView
    lateinit var contentSwitcher: ViewSwitcher

    /**
     * Posts the delayed startRound from onGameStarted; onStop clears it so it cannot fire after
     * the fragment stops.
     */
    val mainHandler2 = Handler(Looper.getMainLooper())

    override fun onPrepareQuestion() {
        questionGame = createQuestionGame()
    }

    override fun finishGame(result: Int) {
        // A result of -1 skips building any hint or answer text; the base class still finishes the
        // game.
        if (result != -1) {
            if (ConfigRepository.isRedesignFlowWrongAnswerEnabled()) {
                val game = questionGame as BalanceGame
                val rv = game.rightTotal
                var answerString = ""
                when (result) {
                    0 -> {
                        // rightTotal == 1 decides between > and <. Example: leftValue 7,
                        // rightValue 4, result 0, rightTotal 1 gives "7 > 4". With result 2 and
                        // rightTotal 0 it gives "4 < 7". Results outside 0..2 leave the string
                        // empty.
                        answerString = if (rv == 1) "${game.leftValue} > ${game.rightValue}" else "${game.leftValue} < ${game.rightValue}"
                    }
                    1 -> answerString = "${game.leftValue} = ${game.rightValue}"
                    2 -> answerString = if (rv == 1) "${game.rightValue} > ${game.leftValue}" else "${game.rightValue} < ${game.leftValue}"
                }
                val colour = HtmlUtils.getHtmlColor(requireContext(), R.color.orange_100)
                val hint = "<font color=\"$colour\">$answerString</font>"
                // The relation is wrapped in an orange font tag and parsed into a styled hint.
                questionGame.hint = Html.fromHtml(hint)
            } else {
                val game = questionGame as BalanceGame
                val level = game.level
                var answerString = ""
                when (result) {
                    0 -> {
                        // The answer is the chosen side's expression, with its value added above
                        // level 3. Example: level 4, left "3+4" with value 7 gives "3+4 = 7".
                        answerString = game.leftExpression
                        if (level > 3) {
                            answerString += " = " + game.leftValue
                        }
                    }
                    // The equal choice copies the label currently shown on the equal button.
                    1 -> answerString = equalOption.text.toString()
                    2 -> {
                        answerString = game.rightExpression
                        if (level > 3) {
                            answerString += " = " + game.rightValue
                        }
                    }
                }
                questionGame.answer = answerString
            }
        }
        super.finishGame(result)
    }

    override fun resetCounter() {
        super.resetCounter()
        // After the base reset, a round starts at once with 200 as its delay argument.
        startRound(200)
    }

    override fun startCountdown() {
        super.startCountdown()
        // The switcher shows child 0 during the countdown; showNextQuestion switches it to child
        // 1.
        contentSwitcher.displayedChild = 0
    }

    override fun onGameStarted() {
        // Highlights the correct option first, then starts a round 1.5 s later with delay argument
        // -1.
        updateOptionAlpha((questionGame as BalanceGame).leftTotal)
        mainHandler2.postDelayed({ startRound(-1) }, 1500L)
    }

    override fun showNextQuestion() {
        super.showNextQuestion()
        contentSwitcher.displayedChild = 1
    }

    /**
     * Calling this always stops timers, disables the buttons and hides the timer bar, and it
     * always returns true.
     */
    override fun hasTimeLimit(): Boolean {
        cancelTimers()
        clearTimerAnimation()
        setButtonsEnabled(false)
        hideTimerBar()
        return true
    }

    fun onOptionSelected(option: Int) {
        val game = questionGame
        if (game is BalanceGame) {
            val verdict = game.leftTotal
            if (verdict == option) {
                onAnswerCorrect()
            } else {
                startRound(option)
            }
        } else {
            startRound(option)
        }
    }

    fun startRound(delayTic: Int) {
        // The cast throws if questionGame is not a BalanceGame. Buttons stay disabled until
        // generateNextQuestion enables them again.
        updateOptionAlpha((questionGame as BalanceGame).leftTotal)
        cancelTimers()
        clearTimerAnimation()
        setButtonsEnabled(false)
        startProgressTimer(delayTic, COUNTER_DURATION)
    }

    fun setButtonsEnabled(enable: Boolean) {
        // Views are touched only while the fragment is added, so calls made after detaching do
        // nothing.
        if (isAdded) {
            leftOption.isEnabled = enable
            equalOption.isEnabled = enable
            rightOption.isEnabled = enable
            setNextEnabled(enable)
        }
    }

    // 0 = left, 1 = equal, 2 = right
    fun updateOptionAlpha(verdict: Int) {
        // The correct option gets full opacity and the other two 0.3; any other verdict leaves the
        // alphas unchanged.
        when (verdict) {
            0 -> {
                leftOption.alpha = 1.0f
                rightOption.alpha = 0.3f
                equalOption.alpha = 0.3f
            }
            2 -> {
                leftOption.alpha = 0.3f
                rightOption.alpha = 1.0f
                equalOption.alpha = 0.3f
            }
            1 -> {
                leftOption.alpha = 0.3f
                rightOption.alpha = 0.3f
                equalOption.alpha = 1.0f
            }
        }
    }

    override fun generateNextQuestion() {
        super.generateNextQuestion()
        val game = questionGame as BalanceGame
        leftOption.text = game.leftExpression
        rightOption.text = game.rightExpression
        // The relation label asks the question; generateLevel gives no text, so the countdown's
        // last digit is cleared from the question line.
        questionText.text = ""

        // rightTotal == 1 selects the unbalanced gradient with the "left less" prompt; any other
        // value selects the balanced one with "left more".
        if (game.rightTotal == 1) {
            relationLabel.setBackgroundResource(R.drawable.balance_relation_not_balanced_gradient)
            relationLabel.setText(R.string.balance_is_left_less)
        } else {
            relationLabel.setBackgroundResource(R.drawable.balance_relation_balanced_gradient)
            relationLabel.setText(R.string.balance_is_left_more)
        }
        // Re-enables the options and undims them, reversing what startRound did.
        setButtonsEnabled(true)
        leftOption.alpha = 1.0f
        equalOption.alpha = 1.0f
        rightOption.alpha = 1.0f
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.option_equal -> onOptionSelected(1)
            R.id.option_left -> onOptionSelected(0)
            R.id.option_right -> onOptionSelected(2)
        }
    }

    override fun onStop() {
        super.onStop()
        mainHandler2.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        leftOption = view.findViewById(R.id.option_left)
        equalOption = view.findViewById(R.id.option_equal)
        rightOption = view.findViewById(R.id.option_right)
        relationLabel = view.findViewById(R.id.relation_txt)
        contentSwitcher = view.findViewById(R.id.content)
        leftOption.setOnClickListener(this)
        equalOption.setOnClickListener(this)
        rightOption.setOnClickListener(this)
        // The options stay disabled until the first question is generated.
        setButtonsEnabled(false)
    }

    override val gameLayoutId: Int
        get() = R.layout.playing_game_balance

    companion object {
        /**
         * Duration passed to startProgressTimer for every balance round.
         */
        private const val COUNTER_DURATION = 3600
    }
}
