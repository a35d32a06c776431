/*
 * Shows a course's list of levels, fills it from CourseViewModel's LiveData streams and routes
 * unlock results between the ViewModel and the hosting activity. On each view creation the
 * fragment passes the course type to the ViewModel, binds the ViewModel to the activity for
 * rewarded-video courses, starts observers and asks the ViewModel to load data. A level requested
 * through navigation arguments is opened only on the first view creation. Scroll, retry and
 * unlock-dialog events are one-shot wrappers, consumed so that each one acts once.
 */
package com.aldatra.courses.ui.course

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.core.adapter.submitAdapterItemsAndCallback
import com.aldatra.courses.base.BaseCoursesActivityInterface
import com.aldatra.courses.R
import com.aldatra.courses.base.observeNavigation
import com.aldatra.courses.data.util.CoursesCommonResUtils
import com.aldatra.courses.databinding.FragmentCourseBinding
import com.aldatra.courses.model.CourseUnlockMethod
import com.aldatra.courses.ui.course.CourseViewModel.OpenLevelCommand
import com.aldatra.courses.ui.course.adapter.CourseLevelsAdapter
import com.aldatra.courses.ui.course.dialog.CourseUnlockListener
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.max

@AndroidEntryPoint
internal class CourseFragment :
    Hilt_CourseFragment(),
    CourseUnlockListener {

    private val viewBinding by viewBinding(FragmentCourseBinding::bind)
    /**
     * The JVM name is changed because the property's default getter would have the same JVM
     * signature as the getViewModel() override below.
     */
    @get:JvmName("getScreenViewModel")
    private val viewModel by viewModels<CourseViewModel>()

    // Set after the first view creation so the requested level is opened only once
    private var levelOpenHandled = false

    /**
     * Created once per fragment instance, so the same adapter is reattached each time the view is
     * recreated.
     */
    private val levelsAdapter by lazy {
        CourseLevelsAdapter(viewModel)
    }

    private val args by navArgs<CourseFragmentArgs>()

    /**
     * Lazy so that requireContext() runs only on first use, after the fragment is attached.
     */
    private val smoothScroller by lazy { SmoothScroller(requireContext()) }

    override fun getViewModel(): CourseViewModel = viewModel

    override fun onUnlocked() {
        // Posted to the main looper so the rewarded ad is asked for on the next main-thread pass
        // instead of inside the caller's stack.
        Handler(Looper.getMainLooper()).post(CourseActionRunnable(this, 1))
    }

    /**
     * Shows a toast, then asks the activity to preload a rewarded ad.
     */
    override fun onSubscriptionRequired() {
        Toast.makeText(
            requireContext(),
            getString(R.string.course_video_not_ready),
            Toast.LENGTH_SHORT
        ).show()

        (requireActivity() as BaseCoursesActivityInterface).preloadRewardedAd()
    }

    override fun onRewardedDismissed() {
        // Posted like onUnlocked; opens the subscription screen on a later main-thread pass.
        Handler(Looper.getMainLooper()).post(CourseActionRunnable(this, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            courseType = args.courseConfig.courseType
            // The activity is bound only for courses unlocked by rewarded video, alone or together
            // with a subscription.
            if (args.courseConfig.unlockMethod in listOf(
                    CourseUnlockMethod.REWARDED_VIDEO,
                    CourseUnlockMethod.REWARDED_VIDEO_AND_SUBSCRIPTION,
                )
            ) {
                (requireActivity() as BaseCoursesActivityInterface).bindCourse(viewModel)
            }
        }

        observeNavigation(viewModel.navigationCommands)

        viewModel.levelsLiveData.observe(viewLifecycleOwner) {
            // The ViewModel's levelsSubmitted callback is handed over with the new items.
            viewBinding.courseTable.submitAdapterItemsAndCallback(it, viewModel.levelsSubmitted)
        }

        // A second observer on the same stream sets the toolbar title from the first level's
        // course type; an empty list leaves the title as it was.
        viewModel.levelsLiveData.observe(viewLifecycleOwner) { levels ->
            if (levels.isNotEmpty()) {
                viewBinding.toolbar.title.text = CoursesCommonResUtils.getCourseHeader(
                    requireActivity().application,
                    levels.first().courseConfig.courseType
                )
            }
        }

        viewModel.scrollToLevel.observe(viewLifecycleOwner) {
            it?.consume()?.let { levelNumber ->
                if (viewModel.isScrollPending) {
                    with(viewBinding.courseTable.layoutManager as LinearLayoutManager) {
                        with(smoothScroller) {
                            // Level numbers are turned into adapter positions, so level 5 goes to
                            // position 4 and 0 or below clamps to 0.
                            targetPosition = max(0, levelNumber - 1)

                            // Here this refers to the smooth scroller, and the layout manager is
                            // the receiver that runs it.
                            startSmoothScroll(this)
                        }
                    }
                    viewModel.isScrollPending = false
                }
            }
        }

        viewModel.retryEvents.observe(viewLifecycleOwner) {
            // A retry reloads with no pending command, so no level is opened.
            it?.consume()?.let { openLevel(null) }
        }

        viewModel.unlockDialogEvent.observe(viewLifecycleOwner) {
            it?.consume()?.let {
                (requireActivity() as BaseCoursesActivityInterface).showRewardedAd("CourseUnblockLevel")
            }
        }

        with(viewBinding.courseTable) {
            adapter = levelsAdapter
            // With no item animator, item changes are drawn at once, without animation.
            itemAnimator = null
        }

        with(viewBinding.toolbar) {
            backButton.setOnClickListener { viewModel.navigateBack() }
        }

        // When the view is recreated later, levelOpenHandled is true, so null is passed and the
        // level is not opened again.
        openLevel(
            openLevelCommand = if (args.levelIndexToOpen != NO_LEVEL && !levelOpenHandled) {
                OpenLevelCommand.OpenNext(args.levelIndexToOpen)
            } else {
                null
            }
        )

        levelOpenHandled = true
    }

    private fun openLevel(openLevelCommand: OpenLevelCommand?) {
        // Every load uses the course config from the navigation arguments.
        viewModel.loadData(
            config = args.courseConfig,
            isPaymentUnlocked = (requireActivity() as BaseCoursesActivityInterface).isTablet(),
            pendingCommand = openLevelCommand,
        )
    }


    inner class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Places the target row at the top of the list.
         */
        override fun getVerticalSnapPreference() = SNAP_TO_START
    }

    companion object {

        /**
         * Value of levelIndexToOpen that means no level was requested.
         */
        private const val NO_LEVEL = -1
    }
}
