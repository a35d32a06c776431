package com.aldatra.courses.ui.course;

import androidx.lifecycle.MutableLiveData;

import com.aldatra.courses.base.BaseCoursesActivityInterface;
import com.aldatra.courses.model.ui.CourseLevelUiModel;
import com.aldatra.utils.Event;

import java.util.List;


public final class CourseActionRunnable implements Runnable {

    /**
     * 0 opens the subscription screen, 1 asks the host to show the rewarded ad; any other value
     * treats target as CourseViewModel and asks the fragment to scroll to the current level.
     */
    public final int action;
    public final Object target;

    public CourseActionRunnable(Object target, int action){
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action){
            case 0:
                final CourseFragment fragment = (CourseFragment) target;
                // Skips work if the fragment was removed before the runnable ran.
                if(fragment.isAdded()) {
                    fragment.getViewModel().navigateTo(CourseFragmentDirections.Companion.actionMainFragmentToSubscriptionFragment());
                }
                break;
            case 1:
                final CourseFragment fragment1 = (CourseFragment) target;
                if(fragment1.isAdded()) {
                    ((BaseCoursesActivityInterface) fragment1.requireActivity()).showRewardedAd("CourseUnblockLevel");
                }
                break;
            default:
                CourseViewModel model = (CourseViewModel) target;
                MutableLiveData<Event<Integer>> scrollToLevel = model.getScrollToLevel();
                List<CourseLevelUiModel> levels = model.getLevelsLiveData().getValue();
                int levelIndex;
                if(levels != null){
                    // first level whose state is current
                    CourseLevelUiModel openedLevel = null;
                    for (CourseLevelUiModel level : levels) {
                        if (level.getCourseLevelState().isCurrent()) {
                            openedLevel = level;
                            break;
                        }
                    }
                    // The fragment reads a 1-based level number; 0 when no level is current, e.g.
                    // levels [closed, closed].
                    levelIndex = openedLevel != null ? openedLevel.getIndex() + 1 : 0;
                }
                else{
                    // No level list yet also gives index 0.
                    levelIndex = 0;
                }
                // postValue is used here, unlike setValue in the other branches, so this branch
                // may run off the main thread.
                scrollToLevel.postValue(new Event<>(levelIndex));
                break;
        }
    }
}
