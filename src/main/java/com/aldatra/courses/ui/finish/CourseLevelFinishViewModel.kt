/*
 * Backs the level finish screen: it reports analytics for the finished level and reacts to the
 * user choosing the next level or home. won and courseType must be set before the monitoring
 * screen is requested, because courseType is lateinit and is read there. Navigation, interstitial
 * requests and completion go out through inherited event holders, while showElements tells the
 * view when to reveal its elements.
 */
package com.aldatra.courses.ui.finish

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.courses.NavGraphCoursesDirections
import com.aldatra.courses.analytics.AnalyticsUtils
import com.aldatra.courses.analytics.MonitoringScreen
import com.aldatra.courses.analytics.Screen
import com.aldatra.courses.base.BaseCoursesNavigationViewModel
import com.aldatra.courses.base.CoursesToolbarHandler
import com.aldatra.courses.external.CoursesExternalManager
import com.aldatra.courses.model.CourseType
import com.aldatra.courses.model.domain.screen.CourseLevelScreenDomainModel
import com.aldatra.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
internal class CourseLevelFinishViewModel @Inject constructor(
    application: Application,
    coursesExternalManager: CoursesExternalManager
) : BaseCoursesNavigationViewModel(application, coursesExternalManager), CoursesToolbarHandler {

    val showElements: MutableLiveData<Event<Unit>> = MutableLiveData()

    var won = false
    lateinit var courseType: CourseType

    override fun getMonitoringScreen(): MonitoringScreen {
        // The screen's prefix comes from the course type code, and the type param is win or lose
        // depending on won.
        val screen = Screen.LEVEL_FINISH_SCREEN
        screen.setPrefix(AnalyticsUtils.courseTypeCode(courseType))
        return MonitoringScreen.CourseLevelFinishScreen(
            screen,
            params = mapOf("type" to if (won) "win" else "lose")
        )
    }

    fun navigateToNextLevel(currentLevelModel: CourseLevelScreenDomainModel) {
        interstitialRequests.value = Event("CourseLevelFinish")
        // The next level is the current index plus one in the same course config; for example,
        // index 2 leads to index 3. The interstitial request is posted before the navigation.
        val nextLevelIndex = currentLevelModel.levelIndex + 1
        val courseConfig = currentLevelModel.courseConfig
        navigateTo(
            NavGraphCoursesDirections.actionGlobalToCoursesLevelsFragment(
                courseConfig,
                nextLevelIndex
            )
        )
    }

    /**
     * Home is offered once the whole course is finished, so it reports the completion to the host.
     */
    fun onHomeButtonClick() {
        completionEvents.value = Event(Unit)
    }

    fun startShowingElements() {
        viewModelScope.launch {
            // Waits 100 ms on viewModelScope before signalling; if the view model is cleared
            // first, the coroutine is cancelled and no signal is sent.
            delay(100)
            showElements.value = Event(Unit)
        }
    }
}
