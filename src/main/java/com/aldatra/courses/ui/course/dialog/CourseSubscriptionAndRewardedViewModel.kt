/*
 * Supplies the view model for the combined subscription and rewarded dialog; apart from passing
 * the application and external manager to its base, it only names the monitoring screen that
 * dialog reports.
 */
package com.aldatra.courses.ui.course.dialog

import android.app.Application
import com.aldatra.courses.analytics.MonitoringScreen
import com.aldatra.courses.base.BaseCoursesViewModel
import com.aldatra.courses.external.CoursesExternalManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CourseSubscriptionAndRewardedViewModel @Inject constructor(
    application: Application,
    coursesExternalManager: CoursesExternalManager
) : BaseCoursesViewModel(
    application,
    coursesExternalManager,
) {

    override fun getMonitoringScreen(): MonitoringScreen =
        MonitoringScreen.CourseSubscriptionAndRewardScreen.instance
}
