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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * M01-M03: on the course map the first level is open and opens the level screen; a locked one
 * offers its unlock.
 */
@RunWith(RobolectricTestRunner::class)
class CourseHostActivityTest {

    private fun idle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    private lateinit var host: CourseHostActivity
    private val nav get() = (host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_courses) as NavHostFragment).navController

    private fun tapLevel(unlockMethod: CourseUnlockMethod, position: Int, type: CourseType = CourseType.SIMPLE_MULTIPLICATION): Int {
        val app = RuntimeEnvironment.getApplication()
        val course = CourseConfig(
            type, unlockMethod,
            listOf(CourseLevelConfig(CourseLevelAvailability.FREE), CourseLevelConfig(CourseLevelAvailability.LOCKED))
        )
        host = Robolectric.buildActivity(
            CourseHostActivity::class.java, Intent(app, CourseHostActivity::class.java).putExtra("courseConfig", course)
        ).setup().get()
        idle()
        val map = host.findViewById<RecyclerView>(R.id.course_table)
        map.measure(0, 0)
        map.layout(0, 0, 1080, 1920)
        // The card ignores taps within 2 s of the clock's start (a device has been up longer).
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)

        map.getChildAt(position).findViewById<View>(R.id.card).performClick()
        idle()
        return nav.currentDestination!!.id
    }

    /** M02: back on the level screen returns to the course map. */
    @Test
    fun firstLevelOpensTheLevelScreenAndBackReturnsToTheMap() {
        assertEquals(R.id.courseLevelFragment, tapLevel(CourseUnlockMethod.REWARDED_VIDEO, 0))
        host.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(host.isFinishing)
        assertEquals(R.id.courseFragment, nav.currentDestination?.id)
    }

    /** M02: the first level's theory, read to its end, finishes the level; Home there leaves the course. */
    @Test
    fun readTheoryFinishesTheLevel() {
        // Its own course, as the progress it stores outlives the test.
        tapLevel(CourseUnlockMethod.REWARDED_VIDEO, 0, CourseType.SMART_ADDITION)
        val theory = host.findViewById<RecyclerView>(R.id.recycler)
        theory.measure(0, 0)
        theory.layout(0, 0, 1080, 100000)
        theory.scrollBy(0, 1)
        idle()
        val next = host.findViewById<View>(R.id.btnContinue)
        assertTrue(next.isEnabled)
        next.performClick()
        idle()
        assertEquals(R.id.courseLevelFinishFragment, nav.currentDestination?.id)
        host.findViewById<View>(R.id.btn_home).performClick()
        idle()
        assertTrue(host.isFinishing)
    }

    /** M03: a locked level of a subscription course offers the subscription. */
    @Test
    fun lockedLevelOffersTheSubscription() {
        assertEquals(R.id.courseSubscriptionFragment, tapLevel(CourseUnlockMethod.SUBSCRIPTION, 1))
    }
}
