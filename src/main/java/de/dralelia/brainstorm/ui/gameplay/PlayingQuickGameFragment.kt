/*
 * Runs a four-button arithmetic quiz screen. generateNextQuestion fills the buttons from the
 * game's options and puts the correct answer on a random slot. Clicks go through onClick to
 * checkAnswer: a right pick calls onAnswerCorrect, while a wrong one animates the picked and
 * correct buttons, locks input and starts the progress timer with the picked slot. finishGame
 * later turns that slot into a hint or an answer. answerViews is shared by every method and must
 * be filled in onViewCreated before any question code indexes it; onStop cancels the delayed
 * highlight and the auto-answer job.
 */
package de.dralelia.brainstorm.ui.gameplay

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.View
import android.graphics.drawable.TransitionDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.gameplay.BasePlayingFragment
import de.dralelia.brainstorm.databinding.ContentQuickGameBinding
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.models.game.v2.SimpleMathGame
import de.dralelia.brainstorm.util.HtmlUtils
import de.dralelia.brainstorm.util.ThemeUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Random

open class PlayingQuickGameFragment : BasePlayingFragment(),
    View.OnClickListener {

    /**
     * Used only to delay the second highlight in checkAnswer; onStop removes its pending callbacks
     * so none runs after the screen stops.
     */
    private val answerHandler: Handler by lazy { Handler(Handler.Callback { it: Message? -> false }) }
    /**
     * Coroutine started by onGameStarted that counts the question as answered after a delay;
     * onStop cancels it.
     */
    var rightAnswerJob: Job? = null
    private val answerViews = arrayListOf<TextView>()
    private val random = Random()
    /**
     * Slot 0 to 3 of the button showing the correct answer, drawn again for every question.
     */
    var rightAnswerIndex = 0

    override fun finishGame(lastAnswer: Int) {
        // Only a real button slot builds a hint: -1 and 200, which resetCounter passes, both fail,
        // since only 0 to 3 are below the size of 4.
        if (lastAnswer != -1 && answerViews.isNotEmpty() && lastAnswer < answerViews.size) {
            if (ConfigRepository.isRedesignFlowWrongAnswerEnabled()) {
                val context = requireContext()
                val htmlColor = HtmlUtils.getHtmlColor(context, R.color.button_wrong_text)
                val wrongText = answerViews[lastAnswer].text.toString()
                // For a SimpleMathGame the "?" becomes the format slot, so "3 + ? = 7" with a
                // wrong pick of "5" yields "3 + <font color=...>5</font> = 7". Other games use
                // their expression as the format string unchanged.
                val hint = String.format(
                    if (questionGame is SimpleMathGame) questionGame.expression.replace(
                        "?",
                        "%s"
                    ) else questionGame.expression,
                    "<font color=\"$htmlColor\">$wrongText</font>"
                )
                questionGame.hint = Html.fromHtml(hint)
            } else {
                // Without the redesign flag, the picked button's text is stored as the game's
                // answer instead of a hint.
                questionGame.answer = answerViews[lastAnswer].text.toString()
            }
        }
        // The picked text is read above before this point, because the next call clears all button
        // texts.
        resetAnswerBackgrounds()
        setAnswersEnabled(false, true)
        super.finishGame(lastAnswer)
    }

    override fun resetCounter() {
        super.resetCounter()
        // Locks the buttons but keeps their texts visible while the timer runs.
        setAnswersEnabled(false, false)
        clearTimerAnimation()
        // Passes 200 as the answer slot, a value that finishGame's size check treats as no button
        // chosen.
        startProgressTimer(
            200,
            3600
        )
    }

    override fun startCountdown() {
        super.startCountdown()
        resetAnswerBackgrounds()
        setAnswersEnabled(false, true)
    }

    override fun onGameStarted() {
        val context = requireContext()
        val drawable = ThemeUtil.applyTintColorListAttr(
            context,
            R.drawable.button_corners_5dp,
            R.attr.buttonColor
        )
        val context1 = requireContext()
        val drawable1 = ThemeUtil.applyTintColorAttr(
            context1,
            2131231017,
            R.attr.backgroundAccentColor
        )
        // Fades the correct button from the normal button look to the accent colour over 700 ms.
        val transition = TransitionDrawable(arrayOf(drawable, drawable1))
        val rightAnswerView = answerViews[rightAnswerIndex]
        transition.startTransition(700)
        rightAnswerView.background = transition
        // After 1500 ms of showing the answer, the question is counted as correct.
        rightAnswerJob = lifecycleScope.launch {
            delay(1500)
            onAnswerCorrect()
        }
    }

    override fun hasTimeLimit(): Boolean {
        // Every call stops the timers, locks the buttons and hides the timer bar before returning
        // true.
        cancelTimers()
        clearTimerAnimation()
        setAnswersEnabled(false, false)
        hideTimerBar()
        return true
    }

    private fun checkAnswer(index: Int) {
        if (index == rightAnswerIndex) {
            onAnswerCorrect()
        } else {
            //wrong answer
            val context = requireContext()
            val window = ThemeUtil.applyTintColorListAttr(
                context,
                R.drawable.button_corners_5dp,
                R.attr.buttonColor
            )
            val context1 = requireContext()
            // This drawable is the second layer, the red end state, of the transition built below.
            val mistakeDrawable = ThemeUtil.applyTint(
                context1,
                2131231017,
                ContextCompat.getColor(context1, R.color.button_red_wrong)
            )
            // Both transitions start from the same button drawable; the mistake one ends on the
            // wrong-answer red, the right-answer one on the accent colour.
            val mistakeTransition =
                TransitionDrawable(arrayOf(window, mistakeDrawable))

            val context2 = requireContext()
            val rightAnswer = ThemeUtil.applyTintColorAttr(
                context2,
                2131231017,
                R.attr.backgroundAccentColor
            )
            val rightAnswerTransition =
                TransitionDrawable(arrayOf(window, rightAnswer))

            answerViews[index].background = mistakeTransition
            answerViews[rightAnswerIndex].background = rightAnswerTransition

            // A freshly built TransitionDrawable has not run yet, so reverseTransition fades it
            // towards its second layer. The picked button therefore turns red over 300 ms, and the
            // correct one turns accent 500 ms later over 10 ms.
            mistakeTransition.reverseTransition(300)
            answerHandler.postDelayed(
                {
                    rightAnswerTransition.reverseTransition(10)
                }, 500
            )

            // Locks the buttons without clearing them, so the wrong pick and the correct answer
            // both stay readable.
            setAnswersEnabled(false, false)

            cancelTimers()
            clearTimerAnimation()
            // Passes the picked slot, 0 to 3, where resetCounter passes 200.
            startProgressTimer(
                index,
                3600
            )
        }
    }

    /**
     * Replaces any running transition with the plain tinted button background.
     */
    private fun resetAnswerBackgrounds() {
        for (text in answerViews) {
            val context = requireContext()
            text.background = ThemeUtil.applyTintColorListAttr(
                context,
                R.drawable.button_corners_5dp,
                R.attr.buttonColor
            )
        }
    }

    /**
     * Texts are cleared only when disabling with clearAnswers set. The next control follows the
     * same enabled state.
     */
    fun setAnswersEnabled(enabled: Boolean, clearAnswers: Boolean) {
        for (text in answerViews) {
            text.isEnabled = enabled
            if (!enabled && clearAnswers) {
                text.text = ""
            }
        }
        setNextEnabled(enabled)
    }

    override fun generateNextQuestion() {
        super.generateNextQuestion()
        resetAnswerBackgrounds()
        val options = questionGame.options
        // Button slot i shows options[i], so options needs at least four entries.
        answerViews.forEachIndexed { index, textView ->
            textView.text = options[index].toInt().toString()
        }
        // The correct answer overwrites one option. For example, nextInt(4) returning 2 puts it on
        // the third button.
        rightAnswerIndex = random.nextInt(4)
        val answer = questionGame.correctAnswer.toString()
        answerViews[rightAnswerIndex].text = answer
        setAnswersEnabled(true, true)
    }

    override fun onPrepareQuestion() {
        // A new game object is created for each prepared question.
        questionGame = createQuestionGame()
    }

    override val gameLayoutId: Int
        get() = R.layout.fragment_quick_game

    /**
     * The button ids map to slots in the same order in which onViewCreated adds the buttons to
     * answerViews.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.answer_button_1 -> checkAnswer(0)
            R.id.answer_button_2 -> checkAnswer(1)
            R.id.answer_button_3 -> checkAnswer(2)
            R.id.answer_button_4 -> checkAnswer(3)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed buttons; onViewCreated refills the list.
        answerViews.clear()
    }

    override fun onStop() {
        super.onStop()
        cancelTimers()
        answerHandler.removeCallbacksAndMessages(null)
        rightAnswerJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = ContentQuickGameBinding.bind(view.findViewById(R.id.game_content))

        with(content) {
            // Clearing first keeps the list at exactly four entries when the view is created
            // again.
            answerViews.clear()
            answerViews.apply {
                add(answerButton1)
                add(answerButton2)
                add(answerButton3)
                add(answerButton4)
            }

            for (button in answerViews) {
                button.setOnClickListener(this@PlayingQuickGameFragment)
                val context = requireContext()
                // The first look uses buttonAccentColor, whereas resetAnswerBackgrounds later uses
                // buttonColor.
                button.background = ThemeUtil.applyTintColorListAttr(
                    context,
                    R.drawable.button_corners_5dp,
                    R.attr.buttonAccentColor
                )
            }
        }
        // The buttons start locked and empty until generateNextQuestion fills them.
        setAnswersEnabled(false, true)
    }
}
