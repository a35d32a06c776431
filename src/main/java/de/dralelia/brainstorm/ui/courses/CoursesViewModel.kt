/*
 * Loads the course list for the courses screen and exposes both the list and course taps through
 * LiveData. loadData builds the list in viewModelScope. It keeps only configs whose type appears
 * in CoursesUtils.courseTypes and pairs each one with its progress from CourseManager. The adapter
 * reads courses and writes courseEvents when a card is tapped.
 */
package de.dralelia.brainstorm.ui.courses

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.courses.CoursesUtils
import com.aldatra.courses.model.domain.config.CourseConfig
import com.aldatra.courses.ui.course.CourseManager
import com.aldatra.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import de.dralelia.brainstorm.abstracts.viewmodel.BaseViewModel
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.courses.adapter.CoursesClickListener
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CoursesViewModel @Inject constructor(
    application: Application,
    private val courseManager: CourseManager
) : BaseViewModel(application), CoursesClickListener {

    /**
     * Holds the latest list posted by loadData. Each call replaces the whole list, and it has no
     * value until the first load finishes.
     */
    val courses = MutableLiveData<List<CourseWithProgress>>()

    /**
     * Set when a course card is tapped; the Event wrapper hands the chosen config out once.
     */
    val courseEvents = MutableLiveData<Event<CourseConfig>>()

    fun loadData() {
        viewModelScope.launch {
            // postValue can be called from any thread; if several posts arrive before the main
            // thread runs, only the last one reaches observers.
            courses.postValue(
                ConfigRepository.getCoursesConfig()
                    .filter { CoursesUtils.courseTypes.any { c -> c == it.courseType } }
                    .map { config ->
                        CourseWithProgress(
                            courseConfig = config,
                            progressInPercent = courseManager.getCourseProgressInPercent(config.courseType)
                        )
                    })
        }
    }

    /**
     * Pairs a config with its progress. The adapter reads progressInPercent, where 0 and 100
     * select special button labels.
     */
    data class CourseWithProgress(
        val courseConfig: CourseConfig,
        val progressInPercent: Int
    )

}
