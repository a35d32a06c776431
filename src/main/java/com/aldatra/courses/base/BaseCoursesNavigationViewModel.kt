/*
 * View model base that emits navigation commands as one-shot events for observeNavigation in the
 * fragment.
 */
package com.aldatra.courses.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.aldatra.courses.external.CoursesExternalManager
import com.aldatra.utils.Event

abstract class BaseCoursesNavigationViewModel(application: Application,
    coursesExternalManager: CoursesExternalManager
) : BaseCoursesViewModel(application, coursesExternalManager), CoursesScreenAnalytics {


    val navigationCommands = MutableLiveData<Event<CoursesNavigationCommand>>()

    fun navigateTo(directions: NavDirections) {
        // Assigning value directly means this must run on the main thread; a later call replaces
        // an earlier command that no observer has handled yet.
        navigationCommands.value = Event(CoursesNavigationCommand.To(directions))
    }

    fun navigateBack() {
        navigationCommands.value = Event(CoursesNavigationCommand.Back)
    }

}
