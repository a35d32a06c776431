/*
 * Shows the list of courses and opens a chosen course in its own screen. The view model supplies
 * course items, which go to the recycler view, and course events. Each event is consumed, logged
 * as an open-course analytics event, and turned into an intent for the course host activity
 * carrying the course config. The list is reloaded on every start.
 */
package de.dralelia.brainstorm.ui.courses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.core.adapter.submitAdapterItems
import com.aldatra.courses.CourseHostActivity
import com.aldatra.courses.analytics.AnalyticsUtils
import com.aldatra.courses.analytics.Event
import com.aldatra.courses.analytics.MonitoringEvent
import com.aldatra.courses.analytics.Screen
import dagger.hilt.android.AndroidEntryPoint
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.databinding.ActivityCoursesBinding
import de.dralelia.brainstorm.ui.courses.adapter.CoursesAdapter

@AndroidEntryPoint
class CoursesActivity : Hilt_CoursesActivity() {

    override val childLayoutId: Int = R.layout.activity_courses
    override val isHomeUpEnabled: Boolean = true

    private val viewModel by viewModels<CoursesViewModel>()

    /**
     * Binds to the view found under the container id, so it is usable only after the content view
     * is set.
     */
    private val viewBinding: ActivityCoursesBinding by viewBinding(ActivityCoursesBinding::bind, R.id.container)

    /**
     * Created on first use, when onCreate assigns it to the recycler view.
     */
    private val coursesAdapter: CoursesAdapter by lazy { CoursesAdapter(viewModel) }

    override fun inflateContent() {
        setContentView(R.layout.activity_courses)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.courses.observe(this) {
            viewBinding.recyclerView.submitAdapterItems(it)
        }
        viewModel.courseEvents.observe(this) {
            // A null event or a null result from consume skips both logging and navigation.
            it?.consume()?.let { courseConfig ->
                val courseType = courseConfig.courseType
                // Logs the course opening before the course screen starts.
                val openCourseEvent = Event.OPEN_COURSE
                openCourseEvent.setScreen(Screen.LEARN_LEVELS)
                openCourseEvent.markAsButton()
                openCourseEvent.setPrefix(AnalyticsUtils.courseTypeCode(courseType))
                val analyticsEvent = MonitoringEvent.OpenCourse(openCourseEvent).serialize()
                // If analytics is null the event is dropped, but the course still opens.
                AnalyticsManager.analytics?.track(analyticsEvent)
                startActivity(
                    Intent(
                        this,
                        CourseHostActivity::class.java
                    ).apply {
                        val bundle = Bundle()
                        // putParcelable requires the course config to be Parcelable.
                        bundle.putParcelable(
                            "courseConfig",
                            courseConfig
                        )
                        putExtras(bundle)
                    }
                )
            }
        }

        with(viewBinding.recyclerView) {
            // Without an item animator, list updates are drawn without change animations.
            itemAnimator = null
            adapter = coursesAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Loading here rather than in onCreate refreshes the list each time the screen becomes
        // visible again, for example after returning from a course.
        viewModel.loadData()
    }

    /**
     * Being a getter, it serializes a new screen event on each read.
     */
    override val startEvent: AnalyticsEvent get() {
        return MonitoringScreen.CoursesScreen.serialize()
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, CoursesActivity::class.java)
    }
}
