/*
 * Runs a true/false quiz screen. It passes the course type to its view model, subscribes to the
 * question, answer, score, result and navigation events, and then asks for the level's data. The
 * yes and no cards send the player's choice to the view model. An answer event locks the cards,
 * shows a colored answer label and, after a pause, asks for the next question, whose event unlocks
 * the cards again. Score events refresh the counters; a next index of zero starts the countdown
 * before the first question. The result shows the summary and finishes the game half a second
 * later.
 */
package com.aldatra.courses.ui.game.true_false

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.courses.base.observeNavigation
import com.aldatra.courses.databinding.FragmentCourseGameTrueFalseBinding
import com.aldatra.courses.extensions.showGameResult
import com.aldatra.courses.ui.game.model.GameResultModel
import com.aldatra.courses.ui.game.model.GameScoreModel
import com.aldatra.utils.extensions.observeEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CourseGameTrueFalseFragment : Hilt_CourseGameTrueFalseFragment() {

    val viewBinding: FragmentCourseGameTrueFalseBinding by viewBinding(FragmentCourseGameTrueFalseBinding::bind)

    // The getter takes another JVM name, so it does not clash with getViewModel() of the base.
    @get:JvmName("getScreenViewModel")
    val viewModel: CourseGameTrueFalseViewModel by viewModels()

    override fun getViewModel(): CourseGameTrueFalseViewModel = viewModel

    private val args: CourseGameTrueFalseFragmentArgs by navArgs()

    /**
     * These overrides hand views from this layout to the base class so the shared game logic can
     * act on them.
     */
    override val countdownContainer: ViewGroup
        get() = viewBinding.buttonsBar

    override val countdownFrame: FrameLayout
        get() = viewBinding.feedbackContainer

    override val countdownText: AppCompatTextView
        get() = viewBinding.statementTextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.courseType = args.levelModel.courseConfig.courseType
        observeNavigation(viewModel.navigationCommands)

        // Each new question re-enables the cards. The answer text is filled in here but stays
        // hidden until an answer event reveals it.
        viewModel.questionLiveData.observeEvent(viewLifecycleOwner) { question ->
            viewsEnabled(true)
            with(viewBinding) {
                titleTextView.text = question.questionHeader
                statementTextView.text = question.question
                answerLabel.apply {
                    visibility = View.INVISIBLE
                    text = question.answerText
                }
            }
        }

        // Disabling the cards first means a second tap cannot answer the same question again while
        // the delay runs.
        viewModel.answerLiveData.observeEvent(viewLifecycleOwner) { isCorrect: Boolean ->
            viewsEnabled(false)
            with(viewBinding) {
                // Raw color resource ids: correct answer / wrong answer
                answerLabel.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isCorrect) {
                            2131099827
                        } else {
                            2131099828
                        }
                    )
                )
                answerLabel.visibility = View.VISIBLE
            }
            // The delay runs in the fragment's lifecycle scope, so the advance is cancelled if the
            // fragment is destroyed. A wrong answer stays on screen for 1500 ms and a correct one
            // for 1000 ms.
            lifecycleScope.launch {
                delay(if (isCorrect) 1000L else 1500L)
                viewModel.nextQuestion()
            }
        }

        viewModel.scoreLiveData.observeEvent(viewLifecycleOwner) { score: GameScoreModel ->
            with(viewBinding) {
                questionIndexLabel.text = "${score.nextQuestionsIndex} / ${score.allQuestionsCount}"
                correctAnswersCountTextView.text = score.rightAnswersCount.toString()
                wrongAnswersCountTextView.text = score.wrongAnswersCount.toString()
            }
            // A next index of zero is the score posted on load, before any question, so the
            // countdown starts once before play.
            if (score.nextQuestionsIndex == 0) {
                startCountdown()
            }
        }

        viewModel.resultLiveData.observeEvent(viewLifecycleOwner) { result: GameResultModel ->
            val allCount = result.allQuestionsCount
            val correctAnswersCount = result.rightAnswersCount

            // A new model is built from just the two counts taken from the event.
            showGameResult(GameResultModel(correctAnswersCount, allCount))

            lifecycleScope.launch {
                delay(500)
                viewModel.finishGame()
            }
        }

        // The cards start disabled and only a question event enables them, so no answer can be
        // sent before data arrives.
        viewsEnabled(false)
        with(viewBinding) {
            yesCard.setOnClickListener {
                viewModel.checkAnswer(true)
            }
            noCard.setOnClickListener {
                viewModel.checkAnswer(false)
            }
        }
        // Data is requested only after every observer is attached, so the first events are not
        // missed.
        viewModel.loadData(args.levelModel.courseConfig.courseType, args.levelModel.levelIndex)
    }

    private fun viewsEnabled(isEnabled: Boolean) {
        with(viewBinding) {
            yesCard.isEnabled = isEnabled
            noCard.isEnabled = isEnabled
        }
    }

    /**
     * Stops any running animation on the statement, blanks its text and moves straight on to the
     * next question.
     */
    override fun onCountdownFinished() {
        with(viewBinding) {
            statementTextView.run {
                clearAnimation()
                text = ""
            }
        }
        viewModel.nextQuestion()
    }
}
