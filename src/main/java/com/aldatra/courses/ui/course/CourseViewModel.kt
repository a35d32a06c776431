/*
 * Backs the course screen. loadData fetches course levels through CourseManager, turns each one
 * into a CourseLevelUiModel whose resource names and colours depend on its state, and publishes
 * the list through levelsLiveData. Taps on a level arrive in onLevelClicked, which routes by level
 * state and unlock method either to navigation or to the unlock dialog event. A rewarded ad result
 * comes back through onRewardedVideoAdRewarded and unlocks the current level in the repository.
 * courseType must be set before getMonitoringScreen is called, and loadData may replay a tap once
 * the list is built.
 */
package com.aldatra.courses.ui.course

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.aldatra.courses.R
import com.aldatra.courses.ads.CourseRewardedStatusCallback
import com.aldatra.courses.analytics.AnalyticsUtils
import com.aldatra.courses.analytics.MonitoringScreen
import com.aldatra.courses.analytics.Screen
import com.aldatra.courses.base.BaseCoursesNavigationViewModel
import com.aldatra.courses.base.CoursesToolbarHandler
import com.aldatra.courses.data.util.CoursesCommonResUtils
import com.aldatra.courses.external.CoursesExternalManager
import com.aldatra.courses.model.CourseLevelState
import com.aldatra.courses.model.CourseType
import com.aldatra.courses.model.CourseUnlockMethod
import com.aldatra.courses.model.domain.config.CourseConfig
import com.aldatra.courses.model.domain.screen.CourseLevelScreenDomainModel
import com.aldatra.courses.model.ui.CourseLevelUiModel
import com.aldatra.courses.ui.course.adapter.CourseLevelClickListener
import com.aldatra.utils.Event
import com.aldatra.utils.extensions.getDrawableId
import com.aldatra.utils.extensions.getStringByName
import com.unity3d.mediation.rewarded.LevelPlayReward

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class CourseViewModel @Inject constructor(
    application: Application,
    coursesExternalManager: CoursesExternalManager,
    private val courseManager: CourseManager
) : BaseCoursesNavigationViewModel(application, coursesExternalManager),
        CoursesToolbarHandler,
        CourseLevelClickListener,
        CourseRewardedStatusCallback {

    private val _units = MutableLiveData<List<CourseLevelUiModel>>()
    /**
     * Only the read-only list is exposed; loadData fills the backing _units with postValue.
     */
    val levelsLiveData: LiveData<List<CourseLevelUiModel>> get() = _units

    private val _unlockDialogEvent = MutableLiveData<Event<Unit>>()
    /**
     * Fired from onLevelClicked for locked rewarded-video levels and for any state that no other
     * branch matches.
     */
    val unlockDialogEvent: LiveData<Event<Unit>> get() = _unlockDialogEvent

    private val _progressState = MutableLiveData<Unit>()
    val progressState: LiveData<Unit> get() = _progressState

    private val _rewardedAdEvent = MutableLiveData<LevelPlayReward>()
    val rewardedAdEvent: LiveData<LevelPlayReward> get() = _rewardedAdEvent

    private val _rewardedAdState = MutableLiveData<Event<Unit>>()
    val rewardedAdState: LiveData<Event<Unit>> get() = _rewardedAdState

    /**
     * 1-based number of the level the course map scrolls to after a list is submitted.
     */
    val scrollToLevel = MutableLiveData<Event<Int>>()

    /**
     * The fragment clears this after its first scroll, so later list updates keep the position.
     */
    var isScrollPending = true

    /**
     * Commit callback of each submitted level list; posts the current level to scrollToLevel.
     */
    val levelsSubmitted = CourseActionRunnable(this, 2)

    /**
     * Raised when a rewarded unlock has been stored, so the fragment reloads the levels.
     */
    val retryEvents = MutableLiveData<Event<Unit>>()

    /**
     * Tells loadData which level to open once the levels are built: OpenCurrent picks the level
     * whose state is current, and OpenNext picks the level whose index equals levelIndex.
     */
    sealed class OpenLevelCommand {
        data object OpenCurrent : OpenLevelCommand()
        data class OpenNext(val levelIndex: Int) : OpenLevelCommand()
    }

    private var isInitialLoad = true

    /**
     * Must be assigned before getMonitoringScreen runs, because reading a lateinit var before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var courseType: CourseType

    /**
     * Sets the base class's createdEvent as soon as the view model is constructed, so it already
     * holds a value when the first observer attaches.
     */
    init {
        createdEvent.value = Event(Unit)
    }

    /**
     * Adds the analytics code of courseType as a prefix on Screen.COURSE_SCREEN, then wraps that
     * screen in MonitoringScreen.CourseScreen.
     */
    override fun getMonitoringScreen(): MonitoringScreen {
        val screen = Screen.COURSE_SCREEN
        screen.setPrefix(AnalyticsUtils.courseTypeCode(courseType))
        return MonitoringScreen.CourseScreen(screen)
    }

    /**
     * Routes a tap first by level state and then by unlock method; loadData also calls this to
     * replay a pending command.
     */
    override fun onLevelClicked(levelModel: CourseLevelUiModel) {
        val levelUnlockMethod = levelModel.unlockMethod
        when (levelModel.courseLevelState) {
            CourseLevelState.PASSED,
            CourseLevelState.CURRENT_AVAILABLE -> {
                // Only the index, header, theory flag and course config are carried to the level
                // screen.
                val model = CourseLevelScreenDomainModel(
                        levelModel.index,
                        levelModel.header,
                        levelModel.isTheory,
                        levelModel.courseConfig
                )
                val action = CourseFragmentDirections.actionCourseFragmentToCourseLevelFragment(model)
                navigateTo(action)
            }
            // An available future level opens the screen that matches how it can be unlocked:
            // rewarded video alone opens the rewarded ads dialog, subscription alone opens the
            // subscription screen, and both together open the ads dialog.
            CourseLevelState.FUTURE_AVAILABLE -> {
                val directions = when (levelUnlockMethod) {
                    CourseUnlockMethod.REWARDED_VIDEO -> CourseFragmentDirections.actionCourseFragmentToRewardedAdsDialog()
                    CourseUnlockMethod.SUBSCRIPTION -> CourseFragmentDirections.actionMainFragmentToSubscriptionFragment()
                    CourseUnlockMethod.REWARDED_VIDEO_AND_SUBSCRIPTION -> CourseFragmentDirections.actionCourseFragmentToAdsDialogFragment()
                }
                navigateTo(directions)
            }
            // A locked future level never navigates for rewarded video and fires the unlock dialog
            // event instead, while either subscription option sends the user to the subscription
            // screen.
            CourseLevelState.FUTURE_LOCKED -> {
                when (levelUnlockMethod) {
                    CourseUnlockMethod.REWARDED_VIDEO -> {
                        _unlockDialogEvent.value = Event(Unit)
                    }
                    CourseUnlockMethod.SUBSCRIPTION,
                    CourseUnlockMethod.REWARDED_VIDEO_AND_SUBSCRIPTION -> {
                        navigateTo(CourseFragmentDirections.actionMainFragmentToSubscriptionFragment())
                    }
                }
            }
            else -> {
                // any other state offers the unlock dialog
                _unlockDialogEvent.value = Event(Unit)
            }
        }
    }

    /**
     * The unlock targets the first level in the current list whose state is current; nothing
     * happens if the list has not been loaded yet or has no current level.
     */
    override fun onRewardedVideoAdRewarded(reward: LevelPlayReward) {
        _units.value?.firstOrNull { it.courseLevelState.isCurrent() }?.let {
            viewModelScope.launch {
                val courseType = it.courseConfig.courseType
                val index = it.index
                // Unlocks in the repository; the completion handler raises retryEvents so the
                // fragment loads the list again.
                courseManager.courseLevelsRepository.setLevelUnlocked(courseType, index)
            }.invokeOnCompletion(CourseErrorCallback(this@CourseViewModel))
        }
    }

    /**
     * Runs in viewModelScope, so the work is cancelled if the view model is cleared;
     * isPaymentUnlocked is passed straight to CourseManager.getCourseLevels.
     */
    fun loadData(
        config: CourseConfig,
        isPaymentUnlocked: Boolean,
        pendingCommand: OpenLevelCommand?
    ) {
        viewModelScope.launch {
            val context = getApplication<Application>()
            val fetchedUnits = courseManager.getCourseLevels(config, isPaymentUnlocked)
            // A level counts as enabled when it is unlocked or current and its state is neither
            // FUTURE_AVAILABLE nor FUTURE_LOCKED; enabled levels get the normal icon and course
            // colours, and the others get the disabled icon and grey colours.
            val units = fetchedUnits.map { unit ->
                val isEnabled = (unit.courseLevelState.isUnlocked() || unit.courseLevelState.isCurrent()) &&
                        listOf(
                                CourseLevelState.FUTURE_AVAILABLE,
                                CourseLevelState.FUTURE_LOCKED
                        ).contains(unit.courseLevelState)
                                .not()
                val isTheory = unit.isTheory
                val courseType = unit.courseConfig.courseType
                // String resources are looked up by name with the one-based level number, so index
                // 0 resolves "course_<lowercaseName>_level_1_header" and
                // "course_<lowercaseName>_level_1_description".
                CourseLevelUiModel(
                        index = unit.index,
                        isFirst = unit.isFirst,
                        isLast = unit.isLast,
                        header = context.getStringByName("course_${courseType.lowercaseName}_level_${unit.index + 1}_header"),
                        description = context.getStringByName("course_${courseType.lowercaseName}_level_${unit.index + 1}_description"),
                        typeText = context.getString(
                                when (isTheory) {
                                    true -> R.string.course_unit_type_theory
                                    false -> R.string.course_unit_type_practice
                                }
                        ),
                        isTheory = isTheory,
                        bigItem = unit.bigItem,
                        resImageId = context.getDrawableId(
                                when (isEnabled) {
                                    // The icon name uses the same one-based number: index 2 uses
                                    // "ic_<lowercaseName>_level_3_icon" when enabled, and the
                                    // disabled variant appends "_disabled".
                                    true -> "ic_${courseType.lowercaseName}_level_${unit.index + 1}_icon"
                                    false -> "ic_${courseType.lowercaseName}_level_${unit.index + 1}_icon_disabled"
                                }
                        ),
                        resImageProgressIndicatorId = when {
                            // PASSED levels get the done background, the current level gets the
                            // active one, and every other state gets the inactive one.
                            unit.courseLevelState == CourseLevelState.PASSED -> R.drawable.ic_progress_done
                            unit.courseLevelState.isCurrent() -> R.drawable.ic_progress_active
                            else -> R.drawable.ic_progress_inactive
                        },
                        unlockMethod = unit.unlockMethod,
                        courseConfig = unit.courseConfig,
                        courseLevelState = unit.courseLevelState,
                        cardBackgroundColor = if (isEnabled) {
                            // Falls back to blue_main when CoursesCommonResUtils returns no card
                            // colour for the course.
                            CoursesCommonResUtils.getCourseLevelCardColor(context, unit.courseConfig.courseType) ?: R.color.blue_main
                        } else {
                            R.color.blue_gray_main_05
                        },
                        typeTextColor = if (isEnabled) {
                            // Enabled theory cards use dark type text and enabled practice cards
                            // use white, while disabled cards always use grey.
                            if (isTheory) {
                                R.color.generic_dark
                            } else {
                                R.color.generic_white
                            }
                        } else {
                            R.color.grey_main
                        },
                        typeIcon = when (isTheory) {
                            true -> R.drawable.pattern_card_theory
                            false -> R.drawable.pattern_card_practice
                        },
                )
            }

            // The pending command runs before the list is published, so navigation can start
            // before levelsLiveData updates; a level that is missing or not unlocked stays closed.
            when (pendingCommand) {
                is OpenLevelCommand.OpenCurrent -> units.find { it.courseLevelState.isCurrent() }?.let { unitUi ->
                    if (unitUi.courseLevelState.isUnlocked()) {
                        onLevelClicked(unitUi)
                    }
                }
                is OpenLevelCommand.OpenNext -> {
                    units.find { it.index == pendingCommand.levelIndex }
                            ?.let { unitUi ->
                                if (unitUi.courseLevelState.isUnlocked()) {
                                    onLevelClicked(unitUi)
                                }
                            }
                }
                null -> {}
            }

            // postValue hands the list to the main thread asynchronously, so observers see it
            // after this coroutine moves on.
            _units.postValue(units)
        }
    }

}
