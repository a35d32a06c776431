/*
 * Supplies the view model behind the rewarded-course dialog. It passes the application and course
 * manager to the shared base class and names the screen it reports.
 */
package com.aldatra.courses.ui.course.dialog

import android.app.Application
import com.aldatra.courses.analytics.MonitoringScreen
import com.aldatra.courses.base.BaseCoursesViewModel
import com.aldatra.courses.external.CoursesExternalManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CourseRewardedViewModel @Inject constructor(
    application: Application,
    courseManager: CoursesExternalManager
) : BaseCoursesViewModel(application, courseManager) {

    /**
     * Reports this dialog under the course-reward monitoring screen, using that screen's shared
     * instance.
     */
    override fun getMonitoringScreen(): MonitoringScreen = MonitoringScreen.CourseRewardScreen.instance

}
