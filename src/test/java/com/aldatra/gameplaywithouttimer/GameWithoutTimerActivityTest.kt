/*
 * Opens GameWithoutTimerActivity with the course intent of a CourseHostActivity set up for simple
 * multiplication, then runs the main looper past the start countdown before answering. rightOption
 * reads the equation and returns the option whose text equals the hidden number. One test checks
 * that a single right answer raises the correct score to 1. The other answers twenty questions
 * right, pauses and resumes, and expects the practice to finish with RESULT_OK.
 */
package com.aldatra.gameplaywithouttimer

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.aldatra.courses.CourseHostActivity
import com.aldatra.courses.model.CourseType
import com.aldatra.courses.model.CourseUnlockMethod
import com.aldatra.courses.model.domain.config.CourseConfig
import de.dralelia.brainstorm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * M04: the course's training opens the untimed multiplication practice; after the countdown a
 * right answer is counted.
 */
@RunWith(RobolectricTestRunner::class)
class GameWithoutTimerActivityTest {

    @Test
    fun rightAnswerIsCounted() {
        // The host's createCourseIntent supplies the extras the practice reads, so the practice
        // starts as the course's training would start it.
        val practice = Robolectric.buildActivity(GameWithoutTimerActivity::class.java, courseHost().createCourseIntent(null))
            .setup().get()
        // Five seconds of looper time covers the countdown, so the options take clicks afterwards.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS)

        rightOption(practice).performClick()
        // Lets the answer handling that was posted to the main looper run before the score is
        // read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

        assertEquals("1", practice.findViewById<TextView>(R.id.correct_score_text).text.toString())
    }

    /** The option that holds the hidden number: the product, or a factor when the product is shown. */
    private fun rightOption(practice: Activity): TextView {
        val question = practice.findViewById<TextView>(R.id.count_linear_eq).text.toString()
        // Takes the first two numbers in the question, and fewer than two throws. For "3 x ? =
        // 12", a is 3 and b is 12.
        val (a, b) = Regex("\\d+").findAll(question).map { it.value.toInt() }.toList()
        // A trailing "?" means the product is hidden: "3 x 4 = ?" gives 12. Otherwise a factor is
        // hidden: "3 x ? = 12" gives 12 / 3 = 4. first throws if no option shows the answer.
        val answer = if (question.trimEnd().endsWith("?")) a * b else b / a
        return listOf(R.id.option_button_1, R.id.option_button_2, R.id.option_button_3, R.id.option_button_4)
            .map { practice.findViewById<TextView>(it) }.first { it.text.toString() == answer.toString() }
    }

    private fun courseHost(): CourseHostActivity {
        val app = RuntimeEnvironment.getApplication()
        // The CourseConfig goes to the host under the "courseConfig" extra.
        val course = CourseConfig(CourseType.SIMPLE_MULTIPLICATION, CourseUnlockMethod.REWARDED_VIDEO, emptyList())
        return Robolectric.buildActivity(
            CourseHostActivity::class.java, Intent(app, CourseHostActivity::class.java).putExtra("courseConfig", course)
        ).setup().get()
    }

    /** A pause right after the training's last answer still hands the result back and closes the practice. */
    @Test
    fun pauseAfterTheLastAnswerStillDeliversTheResult() {
        // The controller is kept so the lifecycle can be paused and resumed after the last answer.
        val controller = Robolectric.buildActivity(GameWithoutTimerActivity::class.java, courseHost().createCourseIntent(null)).setup()
        val practice = controller.get()
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS)
        repeat(20) { rightOption(practice).performClick() } // the training's 20 answers, each right
        // The pause and resume come straight after the twentieth answer, before any queued work
        // has run.
        controller.pause().resume()
        // Half a second of looper time lets the delayed result delivery and the finish run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)

        assertTrue(practice.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(practice).resultCode)
    }
}
