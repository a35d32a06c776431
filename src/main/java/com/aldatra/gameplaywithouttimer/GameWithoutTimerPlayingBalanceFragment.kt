/*
 * Runs the balance comparison screen, where the two values sit on the left and right buttons and a
 * third button stands for "equals". A tap maps to an answer index: left is 0, equals is 1 and
 * right is 2. That index is checked against the question's typeAnswer. A correct tap goes to
 * onCorrectAnswer. A wrong tap rewrites the game's questionText to the relation the player chose,
 * highlights the correct button and finishes the game after 1500 ms on the main-thread handler.
 * The buttons are enabled only by showQuestion and disabled again on every tap, so each question
 * takes one answer.
 */
package com.aldatra.gameplaywithouttimer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.core.widget.TextViewCompat
import com.aldatra.gameplaywithouttimer.model.game.base.balance.BalanceGameWithoutTimer
import de.dralelia.brainstorm.databinding.GameBalanceWithoutTimerBinding

class GameWithoutTimerPlayingBalanceFragment : GameWithoutTimerBasePlayingFragment(), View.OnClickListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every use goes through a safe call and
     * does nothing while no view exists.
     */
    private var binding: GameBalanceWithoutTimerBinding? = null
    /**
     * Carries the delayed finish after a wrong answer; onStop removes everything queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override val layoutResId: Int = R.layout.game_balance_without_timer

    /**
     * Pausing ends the game rather than suspending it.
     */
    override fun onPlayingPaused() {
        super.finishGame()
    }

    override fun onPlayingDestroyed() {
    }

    /**
     * These indices must line up with typeAnswer and with the alpha switch in onAnswerSelected.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.answerLeftButton -> {
                onAnswerSelected(0)
            }
            R.id.answerRightButton -> {
                onAnswerSelected(2)
            }
            R.id.answerEqualsButton -> {
                onAnswerSelected(1)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The round starts with the buttons disabled; only showQuestion turns them back on.
     */
    override fun onRoundStarted() {
        super.onRoundStarted()
        resume()
        setButtonsEnabled(false)
        onGuessedAnnotation(0, 0)
    }

    override fun onPlayingFinished() {
        super.onPlayingFinished()
        setButtonsEnabled(false)
    }

    /**
     * Dropping queued callbacks means a wrong answer whose 1500 ms delay has not run out never
     * reaches resetAndFinish. Restoring the alphas clears any highlight that is still showing.
     */
    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
        resetButtonAlphas()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the balanceGameLayout child, not to the root view passed in.
        val binding = GameBalanceWithoutTimerBinding.bind(view.findViewById<View>(R.id.balanceGameLayout))
        binding.answerLeftButton.setOnClickListener(this)
        binding.answerRightButton.setOnClickListener(this)
        binding.answerEqualsButton.setOnClickListener(this)
        setButtonsEnabled(false)
        this.binding = binding
    }

    /**
     * Example: typeQuestion is 1, typeAnswer is 2 and the player taps left (0). The answer is
     * wrong, questionText becomes "first > second" and the right button stays fully opaque.
     */
    private fun onAnswerSelected(buttonIndex: Int) {
        val isCorrect = getBalanceQuestion().typeAnswer == buttonIndex
        setButtonsEnabled(false)

        if (isCorrect) {
            onCorrectAnswer()
        } else {
            game?.let {
                val question = getBalanceQuestion()

                // With typeQuestion 1, left means ">" and right means "<"; any other type reverses
                // this, and equals is always "=".
                it.questionText = if (question.typeQuestion == 1) {
                    when (buttonIndex) {
                        0 -> "${question.firstQuestion} > ${question.secondQuestion}"
                        1 -> "${question.firstQuestion} = ${question.secondQuestion}"
                        else -> "${question.firstQuestion} < ${question.secondQuestion}"
                    }
                } else {
                    when (buttonIndex) {
                        0 -> "${question.firstQuestion} < ${question.secondQuestion}"
                        1 -> "${question.firstQuestion} = ${question.secondQuestion}"
                        else -> "${question.firstQuestion} > ${question.secondQuestion}"
                    }
                }
            }

            binding?.apply {
                // Highlight the correct answer before finishing the game
                when (getBalanceQuestion().typeAnswer) {
                    0 -> {
                        answerLeftButton.alpha = 1.0f
                        answerEqualsButton.alpha = 0.3f
                        answerRightButton.alpha = 0.3f
                    }
                    1 -> {
                        answerLeftButton.alpha = 0.3f
                        answerEqualsButton.alpha = 1.0f
                        answerRightButton.alpha = 0.3f
                    }
                    2 -> {
                        answerLeftButton.alpha = 0.3f
                        answerEqualsButton.alpha = 0.3f
                        answerRightButton.alpha = 1.0f
                    }
                }

                // The delay keeps the highlighted correct button on screen before finishGame runs.
                handler.postDelayed({ resetAndFinish() }, 1500)
            }
        }
    }

    /**
     * The callback can fire after the fragment is detached, so nothing runs unless it is still
     * added. Alphas are restored only when the game is not already finishing.
     */
    private fun resetAndFinish() {
        if (isAdded) {
            if (!isFinishing()) {
                resetButtonAlphas()
            }
            super.finishGame()
        }
    }

    /**
     * Requires game to hold a BalanceGameWithoutTimer; the cast is repeated on every call.
     */
    private fun getBalanceQuestion(): BalanceGameWithoutTimer {
        return game as BalanceGameWithoutTimer
    }

    override fun showQuestion() {
        super.showQuestion()

        binding?.apply {
            answerLeftButton.text = getBalanceQuestion().firstQuestion
            answerRightButton.text = getBalanceQuestion().secondQuestion

            val typeOfQuestion = getBalanceQuestion().typeQuestion

            // Each question resets the text to text_size_max_for_balance_mode in pixels; the same
            // max and text_size_min are passed on to the TextViewCompat call below.
            question.apply {
                TextViewCompat.c(this)
                val disMin = this.resources.getDimensionPixelOffset(R.dimen.text_size_min)
                val disMax = this.resources.getDimensionPixelOffset(R.dimen.text_size_max_for_balance_mode)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    disMax.toFloat()
                )
                setTextColor(requireContext().getColor(R.color.white))
                TextViewCompat.b(
                    this,
                    disMin,
                    disMax,
                    1
                )

                // Type 1 picks the "bigger" background and prompt; any other value picks the
                // "lower" pair.
                if (typeOfQuestion == 1) {
                    setBackgroundResource(R.drawable.background_question_balance_bigger)
                    setText(R.string.more_less_question_more_text)
                } else {
                    setBackgroundResource(R.drawable.background_question_balance_lower)
                    setText(R.string.more_less_question_lower_text)
                }
            }

            answerEqualsButton.text = getString(R.string.balance_equals)
        }

        // Resetting before enabling keeps the dimmed buttons from the last highlight out of the
        // new question.
        resetButtonAlphas()

        setButtonsEnabled(true)
    }

    private fun setButtonsEnabled(isEnabled: Boolean) {
        binding?.apply {
            answerRightButton.isEnabled = isEnabled
            answerEqualsButton.isEnabled = isEnabled
            answerLeftButton.isEnabled = isEnabled
        }
    }

    private fun resetButtonAlphas() {
        binding?.apply {
            answerRightButton.alpha = 1.0f
            answerEqualsButton.alpha = 1.0f
            answerLeftButton.alpha = 1.0f
        }
    }
}
