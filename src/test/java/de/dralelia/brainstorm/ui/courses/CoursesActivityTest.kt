/*
 * Walks from the course list to the course host. After the app's splash setup it opens
 * CoursesActivity and waits for progress loaded off the main thread. It lays out the list by hand
 * and taps the first card's action button. The started intent must target CourseHostActivity and
 * carry a courseConfig extra. The host is then built from that intent, and the first child of its
 * nav host fragment must be CourseFragment.
 */
package de.dralelia.brainstorm.ui.courses

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.courses.CourseHostActivity
import com.aldatra.courses.view.CoursesEntryView
import de.dralelia.brainstorm.AppStart
import de.dralelia.brainstorm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J17/M01: with the shipped courses, a tapped course card opens the course host, which shows the course map.
 */
@RunWith(RobolectricTestRunner::class)
class CoursesActivityTest {

    @Test
    fun tappedCourseOpensItsMap() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.splash()
        val courses = Robolectric.buildActivity(CoursesActivity::class.java, CoursesActivity.newIntent(app)).setup().get()
        // Course progress is read off the main thread.
        repeat(20) { Thread.sleep(30); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val list = courses.findViewById<RecyclerView>(R.id.recycler_view)
        // Robolectric lays nothing out here by itself; without measure and layout the RecyclerView
        // has no children and getChildAt(0) finds no card. Both measure specs of 0 are
        // UNSPECIFIED.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        (list.getChildAt(0) as CoursesEntryView).binding.buttonAction.performClick()

        val next = shadowOf(courses).nextStartedActivity
        assertEquals(CourseHostActivity::class.java.name, next.component?.className)
        assertNotNull(next.extras?.get("courseConfig"))

        val host = Robolectric.buildActivity(CourseHostActivity::class.java, next).setup().get()
        // Alternating sleeps and idles gives background threads time and then runs what they
        // posted back to the main thread.
        repeat(10) { Thread.sleep(30); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // The nav host is found by its container id, and the shown destination is its first child
        // fragment; it is compared by simple class name.
        val shown = (host as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_courses)
            ?.childFragmentManager?.fragments?.firstOrNull()
        assertEquals("CourseFragment", shown?.javaClass?.simpleName)
    }
}
