/*
 * Runs a two-phase question game. loadData fetches a level's questions and publishes a starting
 * score, then nextQuestion and onNextAnswer drive play through Event LiveData streams. In phase 1,
 * answers given in the right order advance answerStep until phase 2 begins. A phase-2 answer, or
 * any wrong phase-1 answer, is scored and leads to the next question after a delay. Counters,
 * answerStep and phase are shared between the handlers and their delayed coroutines.
 */
package com.aldatra.courses.ui.game.two_phases

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.courses.analytics.AnalyticsUtils
import com.aldatra.courses.analytics.MonitoringScreen
import com.aldatra.courses.analytics.Screen
import com.aldatra.courses.base.BaseCoursesNavigationViewModel
import com.aldatra.courses.base.CoursesToolbarHandler
import com.aldatra.courses.external.CoursesExternalManager
import com.aldatra.courses.model.CourseType
import com.aldatra.courses.model.domain.games.two_phases.CourseTwoPhaseQuestionAnswer
import com.aldatra.courses.model.domain.games.two_phases.CourseTwoPhasesQuestion
import com.aldatra.courses.model.domain.games.two_phases.CourseTwoPhasesQuestionType
import com.aldatra.courses.ui.game.model.GameResultModel
import com.aldatra.courses.ui.game.model.GameScoreModel
import com.aldatra.utils.Event
import com.aldatra.utils.peekValue
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class CourseGameTwoPhasesViewModel @Inject constructor(
    application: Application,
    coursesExternalManager: CoursesExternalManager,
    private val manager: CourseGameTwoPhasesManager
) : BaseCoursesNavigationViewModel(application, coursesExternalManager), CoursesToolbarHandler {

    /**
     * Events
     */
    val questionEvents: MutableLiveData<Event<CourseTwoPhasesQuestion>> = MutableLiveData()
    val answerEvents: MutableLiveData<Event<CourseTwoPhaseQuestionAnswer>> = MutableLiveData()
    val scoreEvents: MutableLiveData<Event<GameScoreModel>> = MutableLiveData()
    val resultEvents: MutableLiveData<Event<GameResultModel>> = MutableLiveData()

    /**
     * Course type
     */
    lateinit var courseType: CourseType

    /**
     * Current question index
     */
    var questionIndex: Int = 0

    /**
     * Correct answers count
     */
    var correctAnswers: Int = 0

    /**
     * Wrong answers count
     */
    var wrongAnswers: Int = 0

    /**
     * Questions of the current game
     */
    var questions: List<CourseTwoPhasesQuestion> = ArrayList()

    /**
     * Answer step
     */
    var answerStep: Int = 1

    /**
     * Phase
     */
    var phase: Int = 1

    /**
     * Throws if called before loadData, since courseType is lateinit.
     */
    override fun getMonitoringScreen(): MonitoringScreen {
            val screen = Screen.TWO_PHASES_SCREEN
            screen.setPrefix(AnalyticsUtils.courseTypeCode(courseType))
            return MonitoringScreen.CourseGameTwoPhasesScreen(screen)
        }

    /**
     * Leaves the game; the fragment has already handed the result to the level screen.
     */
    fun finishGame() {
        navigateBack()
    }

    fun loadData(courseType: CourseType, level: Int) {
        // Set before the coroutine starts so getMonitoringScreen can read it right away.
        this.courseType = courseType

        viewModelScope.launch {
            questionIndex = 0
            correctAnswers = 0
            wrongAnswers = 0

            // Other course types give an empty list, and filterIsInstance drops items of other
            // classes. With no questions, the first nextQuestion call goes straight to the result.
            questions = when (courseType) {
                CourseType.SIMPLE_MULTIPLICATION -> manager.courseGamesRepository.getSimpleMultiplicationQuestions(level)
                CourseType.SMART_ADDITION -> manager.courseGamesRepository.getSmartAdditionQuestions(level)
                else -> emptyList()
            }.filterIsInstance<CourseTwoPhasesQuestion>()
            // Only the score is published here; no question shows until nextQuestion is called.
            scoreEvents.value = Event(
                GameScoreModel(
                    nextQuestionsIndex = questionIndex,
                    allQuestionsCount = questions.size,
                    rightAnswersCount = correctAnswers,
                    wrongAnswersCount = wrongAnswers
                )
            )
        }
    }

    fun nextQuestion() {
        // questionIndex is post-incremented, so after the first of 10 questions is shown it is 1,
        // and later score events report 1 as nextQuestionsIndex.
        if (questionIndex < questions.size) {
            answerStep = 1
            phase = 1
            questionEvents.value = Event(questions[questionIndex++])
        } else {
            // Reached once every question has been shown; the result pairs correct answers with
            // the total, e.g. 7 of 10.
            resultEvents.value = Event(GameResultModel(correctAnswers, questions.size))
        }
    }

    fun onNextAnswer(answer: CourseTwoPhaseQuestionAnswer) {
        // Ignores the tap if no question has been emitted yet.
        questionEvents.value?.peekValue()?.let { currentQuestion ->
            answerEvents.value = Event(answer)

            if (phase == 1) {
                // In phase 1 an answer counts only if it is correct and its order includes the
                // current step, so a correct answer tapped out of sequence is treated as wrong.
                if (answer.isCorrect && answer.order.contains(answerStep)) {
                    // Correct answer
                    viewModelScope.launch {
                        delay(500)
                        // answerStep changes only after the 500 ms delay. Three-digit addition
                        // needs steps 1, 2 and 3 before phase 2 (answerStep reaches 4); other
                        // types need steps 1 and 2. The same question is then re-emitted.
                        if (++answerStep == if (currentQuestion.type === CourseTwoPhasesQuestionType.THREE_DIGIT_NUMBERS_ADDITION) 4 else 3) {
                            phase = 2
                        }
                        questionEvents.value = Event(currentQuestion)
                    }
                } else {
                    // Wrong answer
                    wrongAnswers++
                    scoreEvents.value = Event(
                        GameScoreModel(
                            nextQuestionsIndex = questionIndex,
                            allQuestionsCount = questions.size,
                            rightAnswersCount = correctAnswers,
                            wrongAnswersCount = wrongAnswers
                        )
                    )
                    // A phase-1 mistake ends the question: it adds one wrong answer and moves on
                    // after 1500 ms without reaching phase 2.
                    viewModelScope.launch {
                        delay(1500)
                        nextQuestion()
                    }
                }
            } else {
                // phase 2
                if (answer.isCorrect) {
                    // Only phase 2 can raise correctAnswers; correct phase-1 steps are not scored.
                    correctAnswers++
                } else {
                    wrongAnswers++
                }
                scoreEvents.value = Event(
                    GameScoreModel(
                        nextQuestionsIndex = questionIndex,
                        allQuestionsCount = questions.size,
                        rightAnswersCount = correctAnswers,
                        wrongAnswersCount = wrongAnswers
                    )
                )

                viewModelScope.launch {
                    // A wrong answer stays on screen three times longer than a correct one before
                    // the next question.
                    delay(if (answer.isCorrect) 500L else 1500L)
                    nextQuestion()
                }
            }
        }
    }

    companion object
}
