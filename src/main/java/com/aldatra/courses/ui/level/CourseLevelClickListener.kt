/*
 * Handles clicks on the course level screen: action 0 starts the current level, and any other
 * action goes back. Theory levels are logged as passed and finished inside the view model's
 * coroutine scope, then the view model is asked to show the theory finish screen. Game levels are
 * routed by course type to a game fragment, or for some multiplication levels to a separate
 * activity. All inputs come from the fragment's navigation args and view model, and they are read
 * when the click happens.
 */
package com.aldatra.courses.ui.level

import android.view.View
import androidx.lifecycle.viewModelScope
import com.aldatra.courses.base.BaseCoursesActivityInterface
import com.aldatra.courses.model.CourseType
import com.aldatra.courses.model.domain.screen.CourseLevelFinishScreenState
import com.aldatra.courses.model.domain.screen.CourseLevelScreenDomainModel
import kotlinx.coroutines.launch

/**
 * The fragment reference is kept for the listener's lifetime, and the same class serves several
 * views told apart only by clickAction.
 */
class CourseLevelClickListener(private val fragment: CourseLevelFragment, private val clickAction: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The view model is fetched again on every click instead of being cached in a field.
        val viewModel = fragment.getViewModel()
        when (clickAction) {
            // Play button; any other action navigates back
            0 -> {
                if (fragment.args.levelModel.isTheory) {
                    val screenModel = fragment.args.levelModel
                    val courseConfig = screenModel.courseConfig
                    val levelIndex = screenModel.levelIndex
                    viewModel.logLevelPassed(
                        courseConfig.courseType,
                        levelIndex,
                        true
                    )
                    val nextIndex = levelIndex + 1
                    // Completion is checked before the coroutine starts, so the level count comes
                    // from the repository as it is at click time. For example, levelIndex 4 in a
                    // course of 5 levels gives nextIndex 5, which equals the count, so the theory
                    // was the last level.
                    val isCompleted =
                        nextIndex == viewModel.courseLevelManager.levelsRepository.getLevelCount(
                            courseConfig.courseType
                        )
                    val screenState =
                        CourseLevelFinishScreenState.Theory(courseConfig, isCompleted)
                    // Inside the coroutine, finishTheoryLevel runs before navigation, so the
                    // finish screen is requested only after it returns. The coroutine is cancelled
                    // if the view model's scope is cleared first.
                    viewModel.viewModelScope.launch {
                        viewModel.courseLevelManager.finishTheoryLevel(
                            courseConfig.courseType,
                            nextIndex
                        )
                        navigateToTheoryFinishScreen(
                            viewModel,
                            screenState,
                            screenModel,
                            nextIndex
                        )
                    }
                } else {
                    // Every branch passes the same level model unchanged as the navigation
                    // argument of the chosen game fragment.
                    when (fragment.args.levelModel.courseConfig.courseType) {
                        CourseType.BASE_MULTIPLICATION -> viewModel.navigateTo(
                            CourseLevelFragmentDirections.actionCourseLevelFragmentToCourseGameTrueFalseFragment(
                                fragment.args.levelModel
                            )
                        )

                        CourseType.SMART_ADDITION -> viewModel.navigateTo(
                            CourseLevelFragmentDirections.actionCourseLevelFragmentToCourseGameTwoPhasesFragment(
                                fragment.args.levelModel
                            )
                        )

                        CourseType.SIMPLE_MULTIPLICATION -> {
                            // Levels 8..13 are played as the two-phases game
                            if (fragment.args.levelModel.levelIndex in 8..<14) {
                                viewModel.navigateTo(
                                    CourseLevelFragmentDirections.actionCourseLevelFragmentToCourseGameTwoPhasesFragment(
                                        fragment.args.levelModel
                                    )
                                )
                            } else {
                                // Other multiplication levels run as a separate activity on the
                                // level's table (none: the mixed training), and the result comes back
                                // through the fragment's launcher.
                                fragment.activityResultLauncher.launch(
                                    (fragment.requireActivity() as BaseCoursesActivityInterface).createCourseIntent(
                                        viewModel.courseLevelManager.gamesRepository.getLevelNumber(
                                            fragment.args.levelModel.levelIndex
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                // Any clickAction other than 0 lands here, including unknown values.
                viewModel.navigateBack()
            }
        }
    }

    /**
     * Records the finished theory level through the view model, which then opens the finish screen.
     */
    private fun navigateToTheoryFinishScreen(
        viewModel: CourseLevelViewModel,
        state: CourseLevelFinishScreenState.Theory,
        screenModel: CourseLevelScreenDomainModel,
        nextIndex: Int
    ) {
        // The state, model and nextIndex are passed through unchanged, and isCompleted was fixed
        // earlier, in onClick.
        viewModel.finishTheoryLevel(state, screenModel, nextIndex)
    }
}
