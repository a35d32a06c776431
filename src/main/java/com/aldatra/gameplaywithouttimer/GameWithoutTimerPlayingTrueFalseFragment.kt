/*
 * Runs the true/false variant of the untimered game with two image buttons, where index 0 means
 * "true" and index 1 means "false". A choice is checked against isShownTrue of the current game,
 * or of a game picked at random when the current game is a training game. A correct choice goes
 * straight to onCorrectAnswer. A wrong one disables both buttons and shows feedbackView with the
 * question formatted with the answer, then calls onWrongAnswer after 1500 ms on handler4. onStop
 * clears that delay and hides and recolours the feedback view.
 */
package com.aldatra.gameplaywithouttimer

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.aldatra.gameplaywithouttimer.model.TrainingGameWithoutTimer
import com.aldatra.gameplaywithouttimer.model.TrueFalseGameWithoutTimer
import de.dralelia.brainstorm.util.ThemeUtil

class GameWithoutTimerPlayingTrueFalseFragment : GameWithoutTimerBasePlayingFragment(), View.OnClickListener {

    override fun startReadyAnimation() {
        super.startReadyAnimation()
        setOptionsEnabled(enabled = false)
    }

    private val handler4 = Handler()
    private var trueButton: ImageButton? = null
    private var falseButton: ImageButton? = null
    private var feedbackView: TextView? = null

    override fun getLayoutResId(): Int = R.layout.fragment_play_without_timer_true_false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trueButton = view.findViewById(R.id.btn_true)
        // Both buttons use the btn_true drawable, set apart only by the tint taken from different
        // theme attributes.
        trueButton?.background = ThemeUtil.applyTint(requireContext(), R.drawable.btn_true, ThemeUtil.getColorList(requireContext(), R.attr.btn_decrement_color))
        falseButton = view.findViewById(R.id.btn_false)
        falseButton?.background = ThemeUtil.applyTint(requireContext(), R.drawable.btn_true, ThemeUtil.getColorList(requireContext(), R.attr.btnIncrementColor))
        feedbackView = view.findViewById(R.id.feedback_view)
        trueButton?.setOnClickListener(this)
        falseButton?.setOnClickListener(this)
        setOptionsEnabled(false)
        applyAutoSize(feedbackView)
    }

    override fun onStop() {
        super.onStop()
        handler4.removeCallbacksAndMessages(null)
        feedbackView?.visibility = View.INVISIBLE
        // Resets the feedback text colour so the next time it appears it starts from white.
        feedbackView?.setTextColor(resources.getColor(R.color.WHITE))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_true -> onOptionSelected(0)
            R.id.btn_false -> onOptionSelected(1)
        }
    }

    override fun finishGameOnStop() {
        feedbackView?.visibility = View.GONE
        super.onWrongAnswer()
    }

    override fun generateNextQuestion() {
        super.generateNextQuestion()
        setOptionsEnabled(true)
    }

    override fun showFinishMessage() {

    }

    override fun resetGame() {
        super.resetGame()
        // Pending callbacks are cancelled and both buttons disabled before the restart is posted.
        cancelPendingCallbacks()
        setOptionsEnabled(false)
        waitingForStart = true
        handler.postDelayed(startGameLooper, 0)
    }

    private fun onOptionSelected(optionIndex: Int) {
        // && binds tighter than ||, so this is correct when true is chosen for a shown-true
        // statement or false for a shown-false one; for example isShownTrue false with optionIndex
        // 1 is correct.
        val isCorrect = optionIndex == 0 && isTrueAnswer() || optionIndex == 1 && !isTrueAnswer()
        // The hint is "true" for a correct choice and "X" for a wrong one.
        currentGame?.hint = if (isCorrect) isCorrect.toString() else "X"
        if (isCorrect) {
            onCorrectAnswer()
        } else {
            stopPending = true
            setOptionsEnabled(enabled = false)
            feedbackView?.text = String.format(currentGame!!.question, currentGame!!.answer)
            feedbackView?.visibility = View.VISIBLE
            handler4.postDelayed(
                Runnable {
                    if (!isAdded) {
                        return@Runnable
                    }
                    // The feedback view is left visible unless the game is over, and this is set
                    // before onWrongAnswer runs.
                    feedbackView?.visibility = if (isGameOver()) View.INVISIBLE else View.VISIBLE
                    onWrongAnswer()
                }, 
                1500L
            )
        }
    }

    private fun isTrueAnswer(): Boolean {
        // The casts require currentGame to be a TrueFalseGameWithoutTimer, or a
        // TrainingGameWithoutTimer whose pickRandomGame returns one; a null or any other type
        // throws here.
        val trueFalseGame = currentGame.let {
            if (it is TrainingGameWithoutTimer) it.pickRandomGame() as TrueFalseGameWithoutTimer
            else it as TrueFalseGameWithoutTimer
        }
        return trueFalseGame.isShownTrue
    }

    private fun setOptionsEnabled(enabled: Boolean) {
        trueButton?.isEnabled = enabled
        falseButton?.isEnabled = enabled
    }
}
