/*
 * Backs the course level screen. loadData reads the level's items from a repository in a
 * coroutine, resolves their text and image resources by built names, and posts UI models to
 * levelItemsLiveData. finishTheoryLevel and finishTrainingLevel may send analytics and update the
 * current level, then run CourseLevelFinishNavigation once their coroutine job completes.
 * logLevelPassed sends only analytics. courseType must be assigned before getMonitoringScreen
 * runs.
 */
package com.aldatra.courses.ui.level

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.courses.analytics.Action
import com.aldatra.courses.analytics.MonitoringAction
import com.aldatra.courses.analytics.MonitoringScreen
import com.aldatra.courses.analytics.Screen
import com.aldatra.courses.analytics.analyticsCode
import com.aldatra.courses.base.BaseCoursesNavigationViewModel
import com.aldatra.courses.base.CoursesToolbarHandler
import com.aldatra.courses.external.CoursesExternalManager
import com.aldatra.courses.model.CourseType
import com.aldatra.courses.model.domain.CourseLevelItemDomainModel
import com.aldatra.courses.model.domain.screen.CourseLevelFinishScreenState
import com.aldatra.utils.Event
import com.aldatra.courses.model.domain.screen.CourseLevelScreenDomainModel
import com.aldatra.courses.model.ui.CourseLevelItemTypeUiModel
import com.aldatra.utils.extensions.getDrawableId
import com.aldatra.utils.extensions.getStringByName
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CourseLevelViewModel @Inject constructor(
    application: Application,
    coursesAnalyticsManager: CoursesExternalManager,
    val courseLevelManager: CourseLevelManager
) :
    BaseCoursesNavigationViewModel(application, coursesAnalyticsManager), CoursesToolbarHandler {
    /**
     * Reading this before it is assigned, for example through getMonitoringScreen, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var courseType: CourseType

    /**
     * setPrefix acts on the Screen.LEVEL_SCREEN object itself, because apply returns its receiver.
     * The result is then wrapped in MonitoringScreen.CourseLevelScreen.
     */
    override fun getMonitoringScreen() = Screen.LEVEL_SCREEN.apply {
        setPrefix(courseType.analyticsCode)
    }.let(MonitoringScreen::CourseLevelScreen)

    /**
     * Written with postValue from the loadData coroutine, so observers receive the list on the
     * main thread.
     */
    val levelItemsLiveData = MutableLiveData<List<CourseLevelItemTypeUiModel>>()
    val finishStateLiveData = MutableLiveData<Event<Unit>>()

    /**
     * The per-three-levels action is tracked only when its isThirdLevel is true. LevelPassed is
     * tracked on every call.
     */
    fun logLevelPassed(type: CourseType, levelIndex: Int, isTheory: Boolean) {
        val action = MonitoringAction.LevelPassedByThree(type, levelIndex)
        if (action.isThirdLevel) trackScreen(action)
        // Like the screen above, this sets the prefix on the Action.LEVEL_PASSED object itself on
        // every call.
        val levelPassed = Action.LEVEL_PASSED.apply {
            setPrefix(type.analyticsCode)
        }
        val eventSuffix = if (isTheory) "theory" else "training"
        // The level number is 1-based, so levelIndex 0 is sent as "1". The explicit type arguments
        // on let select the trackScreen overload that takes a MonitoringAction.
        MonitoringAction.LevelPassed(
            levelPassed, mapOf(
                "level" to "${levelIndex + 1}",
                "type" to eventSuffix
            )
        ).let<MonitoringAction, Unit>(::trackScreen)
    }

    /**
     * invokeOnCompletion runs the navigation handler when the launched job ends, whether it
     * completed, failed or was cancelled. This method passes 1 as the last argument;
     * finishTrainingLevel passes 0.
     */
    fun finishTheoryLevel(
        state: CourseLevelFinishScreenState.Theory,
        screenModel: CourseLevelScreenDomainModel,
        levelIndex: Int
    ) {
        viewModelScope.launch {
            val courseConfig = screenModel.courseConfig
            // CoursePassed is tracked only for a completed course, but the current level is
            // updated in every case.
            if (state.isCompleted) {
                trackScreen(MonitoringAction.CoursePassed(courseConfig.courseType))
            }
            courseLevelManager.levelsRepository.updateCurrentLevel(courseConfig.courseType, levelIndex)
        }.invokeOnCompletion(CourseLevelFinishNavigation(this, state, screenModel, 1))
    }

    fun finishTrainingLevel(
        state: CourseLevelFinishScreenState.Training,
        screenModel: CourseLevelScreenDomainModel,
        levelIndex: Int,
    ) {
        viewModelScope.launch {
            // When the level is not passed, nothing is tracked or stored, yet navigation still
            // runs on completion.
            if (state.isPassed) {
                val courseConfig = screenModel.courseConfig
                // CoursePassed is checked only inside the passed branch, so a course counts as
                // passed only if this level is both passed and finished.
                if (state.isFinished) {
                    trackScreen(MonitoringAction.CoursePassed(courseConfig.courseType))
                }
                courseLevelManager.levelsRepository.updateCurrentLevel(
                    courseConfig.courseType,
                    levelIndex
                )
            }
        }.invokeOnCompletion(CourseLevelFinishNavigation(this, state, screenModel, 0))
    }

    /**
     * All work runs in viewModelScope, so it is cancelled when the view model is cleared and the
     * list is then never posted.
     */
    fun loadData(courseType: CourseType, levelIndex: Int) {
        viewModelScope.launch {
            val application = getApplication<Application>()
            val repo = courseLevelManager.levelItemsRepository
            // Item indices run from 0 up to the repository count. A count of 0 produces an empty
            // list, which is still posted.
            val list = (0 until repo.getLevelItemCount(courseType, levelIndex))
                .map { itemIndex ->
                    repo.getLevelItem(courseType, levelIndex, itemIndex)
                }
                .filterNot { it is CourseLevelItemDomainModel.Unknown }
                .filterNot { it is CourseLevelItemDomainModel.Unknown }
                .mapNotNull { model ->
                    val isPrimaryText = model is CourseLevelItemDomainModel.PrimaryText
                    // Resource names use the model's own position and spanCount, not levelIndex
                    // and itemIndex. Both are shifted to 1-based: position 2 and spanCount 0 give
                    // "course_<name>_level_3_item_1_text".
                    val position = model.position
                    val spanCount = model.spanCount
                    val course = model.courseType
                    // Text and image resources are looked up by names built from course, level and item numbers
                    val text = if (
                        isPrimaryText || model is CourseLevelItemDomainModel.SecondaryText
                        || model is CourseLevelItemDomainModel.PrimaryTextCentered
                        || model is CourseLevelItemDomainModel.ComplexViewImageLeftTextTop
                        || model is CourseLevelItemDomainModel.ComplexViewImageRightTextTop
                        || model is CourseLevelItemDomainModel.ComplexViewImageLeftTextRight
                        || model is CourseLevelItemDomainModel.ComplexViewImageRightTextLeft
                        || model is CourseLevelItemDomainModel.ComplexViewImageLeftTextDown
                    ) {
                        application.getStringByName("course_${course.lowercaseName}_level_${position + 1}_item_${spanCount + 1}_text")
                    } else {
                        ""
                    }
                    // The Image type and the five complex types get a drawable id built by the
                    // same naming rule, minus the "_text" suffix. All other types get null.
                    val image = if (model is CourseLevelItemDomainModel.Image) {
                        application.getDrawableId("ic_${course.lowercaseName}_level_${position + 1}_item_${spanCount + 1}")
                    } else if (model is CourseLevelItemDomainModel.ComplexViewImageLeftTextTop
                        || model is CourseLevelItemDomainModel.ComplexViewImageRightTextTop
                        || model is CourseLevelItemDomainModel.ComplexViewImageLeftTextRight
                        || model is CourseLevelItemDomainModel.ComplexViewImageRightTextLeft
                        || model is CourseLevelItemDomainModel.ComplexViewImageLeftTextDown
                    ) {
                        application.getDrawableId("ic_${course.lowercaseName}_level_${position + 1}_item_${spanCount + 1}")
                    } else {
                        null
                    }
                    // Any item type not listed here maps to null, and mapNotNull drops it from the
                    // posted list.
                    when (model) {
                        is CourseLevelItemDomainModel.Image -> CourseLevelItemTypeUiModel.Image(image)
                        is CourseLevelItemDomainModel.PrimaryText -> CourseLevelItemTypeUiModel.PrimaryText(
                            text
                        )

                        is CourseLevelItemDomainModel.PrimaryTextCentered -> CourseLevelItemTypeUiModel.PrimaryTextCentered(
                            text
                        )

                        is CourseLevelItemDomainModel.SecondaryText -> CourseLevelItemTypeUiModel.SecondaryText(
                            text
                        )

                        is CourseLevelItemDomainModel.ComplexViewImageLeftTextRight -> CourseLevelItemTypeUiModel.ComplexViewImageLeftTextRight(
                            text,
                            exampleImageResId = image
                        )

                        is CourseLevelItemDomainModel.ComplexViewImageLeftTextTop -> CourseLevelItemTypeUiModel.ComplexViewImageLeftTextTop(
                            text, exampleImageResId = image
                        )

                        is CourseLevelItemDomainModel.ComplexViewImageRightTextTop -> CourseLevelItemTypeUiModel.ComplexViewImageRightTextTop(
                            text, exampleImageResId = image
                        )

                        is CourseLevelItemDomainModel.ComplexViewImageRightTextLeft -> CourseLevelItemTypeUiModel.ComplexViewImageRightTextLeft(
                            text, exampleImageResId = image
                        )

                        is CourseLevelItemDomainModel.ComplexViewImageLeftTextDown -> CourseLevelItemTypeUiModel.ComplexViewImageLeftTextDown(
                            text, exampleImageResId = image
                        )

                        else -> null
                    }
                }
            // postValue delivers the list asynchronously on the main thread. If several values are
            // posted before it runs, observers see only the last one.
            levelItemsLiveData.postValue(list)
        }
    }

    /**
     * Created during construction with this view model. Because it is the last property
     * initialized, the LiveData fields already exist at that point, while courseType is still
     * unassigned.
     */
    val delegate = CourseLevelEventPoster(this)
}
