package com.aldatra.courses

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.courses.model.CourseLevelAvailability
import com.aldatra.courses.model.CourseType
import com.aldatra.courses.model.CourseUnlockMethod
import com.aldatra.courses.model.domain.config.CourseConfig
import com.aldatra.courses.model.domain.config.CourseLevelConfig
import de.dralelia.brainstorm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * M01/M02: on the course map the first level is open, and tapping it opens the level screen.
 */
@RunWith(RobolectricTestRunner::class)
class CourseHostActivityTest {

    private fun idle() = repeat(10) { Thread.sleep(30); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    @Test
    fun firstLevelOpensTheLevelScreen() {
        val app = RuntimeEnvironment.getApplication()
        val course = CourseConfig(
            CourseType.SIMPLE_MULTIPLICATION, CourseUnlockMethod.REWARDED_VIDEO,
            listOf(CourseLevelConfig(CourseLevelAvailability.FREE), CourseLevelConfig(CourseLevelAvailability.LOCKED))
        )
        val host = Robolectric.buildActivity(
            CourseHostActivity::class.java, Intent(app, CourseHostActivity::class.java).putExtra("courseConfig", course)
        ).setup().get()
        idle()
        val nav = (host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_courses) as NavHostFragment).navController
        val map = host.findViewById<RecyclerView>(R.id.course_table)
        map.measure(0, 0)
        map.layout(0, 0, 1080, 1920)
        // The card ignores taps within 2 s of the clock's start (a device has been up longer).
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)

        map.getChildAt(0).findViewById<View>(R.id.card).performClick()
        idle()
        assertEquals(R.id.courseLevelFragment, nav.currentDestination?.id)
    }
}
