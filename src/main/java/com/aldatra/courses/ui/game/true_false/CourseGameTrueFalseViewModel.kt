/*
 * Runs a true/false quiz. loadData resets the counters and fetches the questions for a level.
 * nextQuestion publishes those questions one at a time and then a final result, and checkAnswer
 * scores the player's choice against the current question. All three methods share the counters
 * and the question list, and they publish through one-shot Event LiveData. Call loadData first:
 * with the list still empty, nextQuestion emits a 0 of 0 result at once.
 */
package com.aldatra.courses.ui.game.true_false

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
import com.aldatra.courses.model.domain.games.true_false.CourseTrueFalseQuestion
import com.aldatra.courses.ui.game.model.GameResultModel
import com.aldatra.courses.ui.game.model.GameScoreModel
import com.aldatra.utils.Event
import com.aldatra.utils.peekValue
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CourseGameTrueFalseViewModel @Inject constructor(
    application: Application,
    coursesExternalManager: CoursesExternalManager,
    private val manager: CourseGameTrueFalseManager,
) : BaseCoursesNavigationViewModel(application, coursesExternalManager), CoursesToolbarHandler {

    /**
     * Must be assigned before getMonitoringScreen runs, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var courseType: CourseType
    /**
     * Index of the question nextQuestion publishes next. After question k is shown it equals k+1,
     * so it also counts the questions shown so far.
     */
    private var nextQuestionsIndex = 0
    private var rightAnswersCount = 0
    private var wrongAnswersCount = 0
    val questionLiveData = MutableLiveData<Event<CourseTrueFalseQuestion>>()
    val answerLiveData = MutableLiveData<Event<Boolean>>()
    val scoreLiveData = MutableLiveData<Event<GameScoreModel>>()
    val resultLiveData = MutableLiveData<Event<GameResultModel>>()

    override fun getMonitoringScreen(): MonitoringScreen =
        MonitoringScreen.CourseGameTrueFalseScreen(
            Screen.TRUE_FALSE_SCREEN.apply {
                // Tags the analytics screen with a prefix derived from courseType.
                setPrefix(AnalyticsUtils.courseTypeCode(courseType))
            }
        )

    private var questions: List<CourseTrueFalseQuestion> = listOf()

    fun checkAnswer(answer: Boolean) {
        // If no current question content is available, nothing is counted or emitted.
        questionLiveData.value.peekValue()?.let {
            // Right when the answer equals isTrue. For example, isTrue=false with answer=false
            // counts as right, and isTrue=true with answer=false counts as wrong.
            if (it.isTrue && answer || !it.isTrue && !answer) {
                ++rightAnswersCount
                answerLiveData.value = Event(true)
            } else {
                ++wrongAnswersCount
                answerLiveData.value = Event(false)
            }
            // The score includes the increment just made. For example, with 3 of 10 questions
            // shown, 2 right and 1 wrong, it carries (3, 10, 2, 1).
            scoreLiveData.value = Event(
                GameScoreModel(
                    nextQuestionsIndex,
                    questions.size,
                    rightAnswersCount,
                    wrongAnswersCount
                )
            )
        }
    }

    fun nextQuestion() {
        // Shows questions in list order and post-increments the index. Once index equals size,
        // each call emits the result instead. With 2 questions, calls 1 and 2 show them and call 3
        // emits the result.
        if (nextQuestionsIndex < questions.size) {
            questionLiveData.value = Event(questions[nextQuestionsIndex++])
        } else {
            resultLiveData.value = Event(GameResultModel(rightAnswersCount, questions.size))
        }
    }

    /**
     * Leaves the game; the fragment has already handed the result to the level screen.
     */
    fun finishGame() {
        navigateBack()
    }

    fun loadData(courseType: CourseType, levelIndex: Int) {
        // The reset and the reload run inside viewModelScope, so the work is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            // Counters reset here so that a reload starts a fresh game.
            nextQuestionsIndex = 0
            rightAnswersCount = 0
            wrongAnswersCount = 0

            questions = when (courseType) {
                // Only BASE_MULTIPLICATION loads questions, and it keeps only
                // CourseTrueFalseQuestion elements. Any other type gives an empty list, so
                // nextQuestion goes straight to a 0 of 0 result.
                CourseType.BASE_MULTIPLICATION ->
                    manager.courseGamesRepository
                        .getTrueFalseQuestions(levelIndex)
                        .filterIsInstance<CourseTrueFalseQuestion>()

                else -> emptyList()
            }

            // Publishes the starting score, for example (0, 10, 0, 0) for ten loaded questions.
            scoreLiveData.value = Event(
                GameScoreModel(
                    nextQuestionsIndex,
                    questions.size,
                    rightAnswersCount,
                    wrongAnswersCount
                )
            )
        }
    }
}
