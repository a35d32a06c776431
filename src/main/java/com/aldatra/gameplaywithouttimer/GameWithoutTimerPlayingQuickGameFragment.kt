/*
 * Runs the multiple-choice variant of the untimered game with four answer buttons. For each
 * question the buttons get four distinct wrong options, and then one randomly chosen button is
 * overwritten with the correct answer, whose position is kept in correctIndex. A click maps the
 * button id to an index: a match goes straight to onCorrectAnswer. A miss tints the chosen button
 * with the wrong colour and the correct one with the green colour, disables all buttons, and after
 * 1500 ms on handler3 resets the colours and calls onWrongAnswer. Animators are cancelled on pause
 * and delayed callbacks on stop.
 */
package com.aldatra.gameplaywithouttimer

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.aldatra.gameplaywithouttimer.databinding.FragmentPlayWithoutTimerQuickGameBinding
import com.aldatra.utils.AnimationHelper
import com.google.android.material.button.MaterialButton
import java.util.Random

open class GameWithoutTimerPlayingQuickGameFragment : GameWithoutTimerBasePlayingFragment(), View.OnClickListener {

    /**
     * Order here is the index used by onClick and correctIndex: option_button_1 is 0 through
     * option_button_4 is 3.
     */
    private val answerButtons = arrayListOf<TextView>()

    private var correctIndex = 0
    private var selectedIndex = 0
    private var selectedAnimator: ValueAnimator? = null
    private var correctAnimator: ValueAnimator? = null

    /**
     * Holds only the delayed wrong-answer step, so onStop can clear it without touching the base
     * handler.
     */
    private val handler3 = Handler()
    private val random = Random()

    override fun getLayoutResId(): Int = R.layout.fragment_play_without_timer_quick_game

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewDataBinding = FragmentPlayWithoutTimerQuickGameBinding.bind(ViewCompat.requireViewById<View>(view, R.id.quick_game_container))
        answerButtons.add(viewDataBinding.optionButton1)
        answerButtons.add(viewDataBinding.optionButton2)
        answerButtons.add(viewDataBinding.optionButton3)
        answerButtons.add(viewDataBinding.optionButton4)
        answerButtons.forEach { it.setOnClickListener(this) }
        // Buttons stay disabled until the first question is generated.
        setButtonsEnabled(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onViewCreated adds the buttons again, so without clearing, the list would grow to eight
        // and indexes 0–3 would point at the old views.
        answerButtons.clear()
    }

    override fun onPause() {
        super.onPause()
        selectedAnimator?.cancel()
        correctAnimator?.cancel()
    }

    override fun onStop() {
        // Pending callbacks are cleared before the base onStop runs.
        cancelPendingCallbacks()
        handler3.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onPrepareQuestion() {

    }

    override fun finishGameOnStop() {
        resetButtonColors()
        super.onWrongAnswer()
    }

    override fun generateNextQuestion() {
        super.generateNextQuestion()
        val game = currentGame!!
        val incorrectAnswers = arrayListOf<Int>()
        // Requires that createAnswerOption can yield at least four distinct values other than the
        // answer, or this loop never ends.
        while (incorrectAnswers.size < 4) {
            var buttonAnswer: Int
            do {
                buttonAnswer = game.createAnswerOption()
            } while (buttonAnswer == game.getAnswer() || incorrectAnswers.contains(buttonAnswer))
            incorrectAnswers.add(buttonAnswer)
        }

        answerButtons.forEachIndexed { index, button ->
            button.text = incorrectAnswers[index].toString()
        }

        // The correct answer replaces one wrong option: with correctIndex 2 the buttons show w0,
        // w1, the answer and w3, and w2 is dropped.
        correctIndex = random.nextInt(4)
        answerButtons[correctIndex].text = game.getAnswer().toString()
        setButtonsEnabled(true)
    }

    override fun showFinishMessage() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.option_button_1 -> onAnswerSelected(0)
            R.id.option_button_2 -> onAnswerSelected(1)
            R.id.option_button_3 -> onAnswerSelected(2)
            R.id.option_button_4 -> onAnswerSelected(3)
        }
    }

    override fun resetGame() {
        super.resetGame()
        resetButtonColors()
        setButtonsEnabled(enabled = false, isAnimate = false)
        waitingForStart = true
        handler.postDelayed(startGameLooper, 0)
    }

    override fun startReadyAnimation() {
        super.startReadyAnimation()
        resetButtonColors()
        setButtonsEnabled(enabled = false, isAnimate = true)
    }

    private fun onAnswerSelected(index: Int) {
        selectedIndex = index
        // The button's label is stored as the hint, whichever button was pressed.
        currentGame!!.hint = answerButtons[index].text.toString()
        if (correctIndex == index) {
            onCorrectAnswer()
        } else {
            stopPending = true
            // The casts require every answer button to be a MaterialButton.
            val selectedButton = answerButtons[selectedIndex] as MaterialButton
            val correctButton = answerButtons[correctIndex] as MaterialButton
            val wrongTint = ContextCompat.getColor(selectedButton.context, R.color.wrong_answerDelegate_color)
            val startTint = ContextCompat.getColor(selectedButton.context, R.color.btn_quick_start_color)
            val endTint = ContextCompat.getColor(selectedButton.context, R.color.GREEN)
            selectedAnimator = AnimationHelper.animateButtonTint(selectedButton, startTint, wrongTint, 0L)
            correctAnimator = AnimationHelper.animateButtonTint(correctButton, startTint, endTint, 500L)
            // Disabling without animation keeps the labels visible while the colours show the
            // result.
            setButtonsEnabled(enabled = false, isAnimate = false)
            cancelPendingCallbacks()
            handler3.postDelayed(
                Runnable {
                    // The delayed step does nothing if the fragment is no longer attached.
                    if (!isAdded) {
                        return@Runnable
                    }
                    resetButtonColors()
                    onWrongAnswer()
                }, 
                1500
            )
        }
    }

    /**
     * Restores the default tint on all four buttons, undoing the wrong and correct colours.
     */
    private fun resetButtonColors() {
        answerButtons.forEach {
            val materialButton = it as MaterialButton
            materialButton.backgroundTintList = ContextCompat.getColorStateList(materialButton.context, R.color.btn_quick_start_color)
        }
    }

    /**
     * Disabling with animation also clears the labels, as in startReadyAnimation; resetGame and a
     * wrong answer pass isAnimate false and keep them.
     */
    private fun setButtonsEnabled(enabled: Boolean, isAnimate: Boolean = true) {
        answerButtons.forEach {
            it.isEnabled = enabled
            if (enabled || !isAnimate) return@forEach
            it.text = ""
        }
    }
}
