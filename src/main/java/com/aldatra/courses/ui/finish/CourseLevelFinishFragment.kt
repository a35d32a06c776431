/*
 * Builds the end-of-level screen for a course level from a finish state in the navigation
 * arguments, which is either a theory state or a training state. onViewCreated first gives the
 * view model the course type and an outcome flag. It then binds texts, star images, click handlers
 * and, for training, a progress card and a passing-mark marker. Last, it asks the view model to
 * start revealing elements: at once for theory, or after the progress card's grow animation ends
 * for training. Each one-shot showElements event fades views in as a chain of end listeners,
 * ending with the button that fits the outcome.
 */
package com.aldatra.courses.ui.finish

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.courses.base.observeNavigation
import com.aldatra.courses.data.util.CoursesCommonResUtils
import com.aldatra.courses.databinding.FragmentCourseLevelFinishBinding
import com.aldatra.courses.model.domain.screen.CourseLevelFinishScreenState
import com.aldatra.utils.AnimationHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class CourseLevelFinishFragment : Hilt_CourseLevelFinishFragment() {

    /**
     * Bound to the fragment's view, so it is only usable while the view exists; every listener and
     * animation callback below runs within that window.
     */
    val viewBinding by viewBinding(
        FragmentCourseLevelFinishBinding::bind
    )

    // The getter takes another JVM name, so it does not clash with getViewModel() of the base.
    @get:JvmName("getScreenViewModel")
    val viewModel: CourseLevelFinishViewModel by viewModels()

    /**
     * Returns the same lazily created instance as viewModel, so the base class and this fragment
     * act on one view model.
     */
    override fun getViewModel(): CourseLevelFinishViewModel = viewModel

    /**
     * Every branch in this fragment switches on navArgs.finishState, and it is read again each
     * time rather than cached.
     */
    val navArgs: CourseLevelFinishFragmentArgs by navArgs()

    // Theory and training states each carry their own "finished" flag.
    private fun isCourseFinished(): Boolean = when (val state = navArgs.finishState) {
        is CourseLevelFinishScreenState.Theory -> state.isCompleted
        is CourseLevelFinishScreenState.Training -> state.isFinished
    }

    /**
     * Chooses between two fixed image sets: won sets one drawable on all five stars and a matching
     * header image, and a loss sets the other set; callers pass true for every theory state and
     * for passed training.
     */
    private fun updateStars(won: Boolean) {
        viewBinding.apply {
            if (won) {
                image.setImageResource(2131231308)
                imageViewTrainingStar.setImageResource(2131231273)
                imageViewTrainingStar2.setImageResource(2131231273)
                imageViewTrainingStar3.setImageResource(2131231273)
                imageViewTrainingStar4.setImageResource(2131231273)
                imageViewTrainingStar5.setImageResource(2131231273)
            } else {
                image.setImageResource(2131231309)
                imageViewTrainingStar.setImageResource(2131231272)
                imageViewTrainingStar2.setImageResource(2131231272)
                imageViewTrainingStar3.setImageResource(2131231272)
                imageViewTrainingStar4.setImageResource(2131231272)
                imageViewTrainingStar5.setImageResource(2131231272)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = navArgs.levelModel.courseConfig.courseType
        // Only a training state with isPassed false gives false; any theory state counts as won.
        val threadWon = when (val state = navArgs.finishState) {
            is CourseLevelFinishScreenState.Training -> state.isPassed
            else -> true
        }
        // Both fields are set before startShowingElements runs at the end of this method, so the
        // view model already has them when it emits.
        viewModel.courseType = type
        viewModel.won = threadWon
        observeNavigation(viewModel.navigationCommands)
        // consume() yields a value only once per event, so a value delivered again after
        // re-observing does not replay the reveal chain.
        viewModel.showElements.observe(viewLifecycleOwner) {
            it?.consume()?.let {
                AnimationHelper.fadeIn(viewBinding.tvTitle, 300L, null)
                // isFinished is true for every training state whatever its flags, and the
                // description then fades in with the title.
                val isFinished = when (navArgs.finishState) {
                    is CourseLevelFinishScreenState.Training -> {
                        AnimationHelper.fadeIn(viewBinding.tvDesc, 300L, null)
                        true
                    }

                    else -> false
                }
                // Adds the description fade for a completed theory state only, the one theory case
                // whose description text is set below.
                val isFinishedThread = !isFinished && isCourseFinished()
                if (isFinishedThread) AnimationHelper.fadeIn(viewBinding.tvDesc, 300L, null)
                // Each AnimationEndListener starts the next step: image, then star 2 and star 4
                // together; when star 4 ends, star 1 and star 3; when star 3 ends, the action
                // button and star 5.
                AnimationHelper.fadeIn(
                    viewBinding.image,
                    300L,
                    AnimationHelper.AnimationEndListener {
                        AnimationHelper.fadeIn(viewBinding.imageViewTrainingStar2, 300L, null)
                        AnimationHelper.fadeIn(
                            viewBinding.imageViewTrainingStar4,
                            300L,
                            AnimationHelper.AnimationEndListener {
                                AnimationHelper.fadeIn(viewBinding.imageViewTrainingStar, 300L, null)
                                AnimationHelper.fadeIn(
                                    viewBinding.imageViewTrainingStar3,
                                    300L,
                                    AnimationHelper.AnimationEndListener {
                                        // isCourseFinished uses isFinished for training, not
                                        // isPassed, so finished and passed training shows home,
                                        // finished but failed shows the start button, and any
                                        // unfinished state also shows the start button.
                                        if (isCourseFinished()) {
                                            when (val state = navArgs.finishState) {
                                                is CourseLevelFinishScreenState.Theory -> {
                                                    AnimationHelper.fadeIn(viewBinding.btnHome, 300L, null)
                                                }

                                                is CourseLevelFinishScreenState.Training -> {
                                                    AnimationHelper.fadeIn(
                                                        if (state.isPassed) viewBinding.btnHome else viewBinding.tvStartBtn,
                                                        300L,
                                                        null
                                                    )
                                                }
                                            }
                                        } else {
                                            AnimationHelper.fadeIn(viewBinding.tvStartBtn, 300L, null)
                                        }

                                        AnimationHelper.fadeIn(viewBinding.imageViewTrainingStar5, 300L, null)
                                    }
                                )
                            }
                        )
                    }
                )
            }
        }

        viewBinding.apply {
            toolbar.icon.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

            // Texts, listeners and colours are set here, before the reveal starts, so each view
            // already holds its content when it fades in.
            when (val state = navArgs.finishState) {
                is CourseLevelFinishScreenState.Theory -> {
                    tvTitle.setText(2132017837)

                    // Only a completed theory level gets a description: the course header from
                    // CoursesCommonResUtils is formatted into the string.
                    if (state.isCompleted) {
                        val headerResId = CoursesCommonResUtils.getCourseHeader(
                            requireActivity().application,
                            navArgs.levelModel.courseConfig.courseType
                        )
                        tvDesc.text = getString(2132017399, headerResId)
                    }
                    updateStars(true)
                    tvStartBtn.setText(2132017395)
                    // Passes the levelModel from the arguments unchanged, and the view model works
                    // out the next level from it.
                    tvStartBtn.setOnClickListener { viewModel.navigateToNextLevel(navArgs.levelModel) }
                    btnHome.setOnClickListener { viewModel.onHomeButtonClick() }

                }

                is CourseLevelFinishScreenState.Training -> {
                    // A passed training level uses the next-level label and the same primary
                    // colour for the card and the marker tint.
                    if (state.isPassed) {
                        tvTitle.setText(2132017839)
                        // Finished training gets the course-header description, while passed but
                        // unfinished training gets a fixed text.
                        if (state.isFinished) {
                            val headerResId = CoursesCommonResUtils.getCourseHeader(
                                requireActivity().application,
                                navArgs.levelModel.courseConfig.courseType
                            )
                            tvDesc.text = getString(2132017399, headerResId)
                        } else {
                            tvDesc.setText(2132017836)
                        }
                        updateStars(true)
                        tvStartBtn.setText(2132017395)
                        tvStartBtn.setOnClickListener { viewModel.navigateToNextLevel(navArgs.levelModel) }
                        btnHome.setOnClickListener { viewModel.onHomeButtonClick() }
                        val primaryColor = ContextCompat.getColor(requireContext(), 2131099820)
                        cardProgress.setBackgroundColor(primaryColor)
                        viewTrainingProgressValue.backgroundTintList = ColorStateList.valueOf(primaryColor)
                    } else {
                        tvTitle.setText(2132017838)
                        tvDesc.setText(2132017835)
                        updateStars(false)
                        tvStartBtn.setText(2132017401)
                        tvStartBtn.setOnClickListener { requireActivity().onBackPressed() }
                        cardProgress.setBackgroundColor(ContextCompat.getColor(requireContext(), 2131099819))
                        viewTrainingProgressValue.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), 2131099818))
                    }
                    // Shows the raw answer counts, e.g. 7 correct of 10 gives "7/10".
                    val progressText = "${state.correctAnswers}/${state.totalAnswers}"
                    tvProgress.text = progressText
                    layoutProgress.isVisible = true

                    // The marker needs real widths. If the track is already measured it is placed
                    // at once, and otherwise it is placed once the next layout happens.
                    if (viewTrainingProgress.isLaidOut && !viewTrainingProgress.isLayoutRequested) {
                        (navArgs.finishState as? CourseLevelFinishScreenState.Training)?.let {
                            if (it.correctAnswers > 0) {
                                // Track width minus marker width keeps the marker inside the
                                // track, e.g. (300 - 20) * 70 / 100 = 196 px for a 70 passing
                                // percent; zero correct answers leave it where the layout put it.
                                val realOffset = (viewTrainingProgress.width - viewTrainingProgressValue.width).toFloat()
                                viewTrainingProgressValue.x = (realOffset * it.passingPercent / 100)
                            }
                        }
                    } else {
                        viewTrainingProgress.addOnLayoutChangeListener(object :
                            View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // Removing itself first makes this run once, so later layout
                                // passes do not move the marker again.
                                v.removeOnLayoutChangeListener(this)
                                (navArgs.finishState as? CourseLevelFinishScreenState.Training)?.let {
                                    if (it.correctAnswers > 0) {
                                        val realOffset =
                                            (viewBinding.viewTrainingProgress.width - viewBinding.viewTrainingProgressValue.width).toFloat()
                                        viewBinding.viewTrainingProgressValue.x = (realOffset * it.passingPercent / 100)
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }

        // The reveal chain begins only through startShowingElements, and for training it waits for
        // the progress animation.
        when (navArgs.finishState) {
            is CourseLevelFinishScreenState.Theory -> viewModel.startShowingElements()
            is CourseLevelFinishScreenState.Training -> {
                // Hides the marker when the animation starts if nothing was answered correctly.
                val noCorrectAnswers =
                    (navArgs.finishState as CourseLevelFinishScreenState.Training).correctAnswers == 0
                (navArgs.finishState as? CourseLevelFinishScreenState.Training)?.let {
                    viewBinding.apply {
                        // The card starts at zero width scale and grows to correct/total over 1.5
                        // s, e.g. 7 of 10 ends at scaleX 0.7.
                        cardProgress.scaleX = 0f
                        cardProgress.animate()
                            .scaleX(it.correctAnswers.toFloat() / it.totalAnswers)
                            .setDuration(1500L)
                            .withEndAction {
                                // Starting the reveal only in the end action keeps the fades from
                                // overlapping the bar's growth.
                                viewModel.startShowingElements()
                            }
                            .withStartAction {
                                viewBinding.viewTrainingProgressValue.isInvisible = noCorrectAnswers
                            }
                            .start()
                    }
                }
            }
        }
    }

    companion object
}
