/*
 * Handles clicks on the level-finish screen by mapping a fixed button index to a view-model
 * action. On each click the fragment supplies both its view model and its navigation arguments,
 * and the level model from those arguments is passed on. Index 0 posts an interstitial request and
 * then navigates to the level screen. Index 1 navigates back. Every other index, including values
 * outside 0 to 4, navigates to the next level.
 */
package com.aldatra.courses.ui.finish;

import android.view.View;

import com.aldatra.courses.model.domain.screen.CourseLevelScreenDomainModel;
import com.aldatra.utils.Event;


public final class CourseLevelFinishClickListener implements View.OnClickListener {

    /**
     * Chosen when the listener is built and never changed, so one instance always performs the
     * same action.
     */
    public final int index;
    /**
     * Read on every click rather than cached, so the fragment's current view model and arguments
     * are used.
     */
    public final CourseLevelFinishFragment fragment;

    public CourseLevelFinishClickListener(CourseLevelFinishFragment courseLevelFinishFragment, int i) {
        this.index = i;
        this.fragment = courseLevelFinishFragment;
    }

    @Override
    public final void onClick(View view) {
        CourseLevelFinishFragment fragment = this.fragment;
        // The index tells which button of the finish screen was clicked
        switch (this.index) {
            case 0: {
                CourseLevelFinishViewModel viewModel = fragment.getViewModel();
                CourseLevelScreenDomainModel levelModel = fragment.getNavArgs().getLevelModel();
                viewModel.getClass();
                // The interstitial request is posted before navigation so it is queued while this
                // screen is still current.
                viewModel.getInterstitialRequests().setValue(new Event<>("CourseLevelFinish"));
                viewModel.navigateTo(new CourseLevelFinishFragmentDirections.ActionCourseFinishLevelFragmentToCourseLevelFragment(levelModel));
                return;
            }
            case 1: {
                fragment.getViewModel().navigateBack();
                return;
            }
            case 2: {
                fragment.getViewModel().navigateToNextLevel(fragment.getNavArgs().getLevelModel());
                return;
            }
            case 3: {
                fragment.getViewModel().navigateToNextLevel(fragment.getNavArgs().getLevelModel());
                return;
            }
            case 4: {
                fragment.getViewModel().navigateToNextLevel(fragment.getNavArgs().getLevelModel());
                return;
            }
            default: {
                fragment.getViewModel().navigateToNextLevel(fragment.getNavArgs().getLevelModel());
                return;
            }
        }
    }
}
