package com.aldatra.courses.ui.course;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.ActionOnlyNavDirections;

import com.aldatra.courses.model.ui.CourseLevelUiModel;
import com.aldatra.utils.Event;

import java.util.List;

import kotlin.Unit;

public final class CourseActionRunnable implements Runnable {

    /**
     * 0 navigates, 1 emits a rewarded event; any other value treats target as CourseViewModel.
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
                    fragment.getViewModel().navigate(new ActionOnlyNavDirections(2131361868));
                }
                break;
            case 1:
                final CourseFragment fragment1 = (CourseFragment) target;
                if(fragment1.isAdded()) {
                    fragment1.getViewModel().rewardedEvents.setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            default:
                CourseViewModel model = (CourseViewModel) target;
                MutableLiveData<Event<Integer>> openLevelEvents = model.openLevelEvents;
                List<CourseLevelUiModel> levels = model.levels.getValue();
                int levelIndex;
                if(levels != null){
                    // first level whose state is opened
                    CourseLevelUiModel openedLevel = null;
                    for (CourseLevelUiModel level : levels) {
                        if (level.courseLevelState.isOpened()) {
                            openedLevel = level;
                            break;
                        }
                    }
                    // Falls back to index 0 when no level is opened, e.g. levels [closed, closed]
                    // gives 0.
                    levelIndex = openedLevel != null ? openedLevel.index : 0;
                }
                else{
                    // No level list yet also gives index 0.
                    levelIndex = 0;
                }
                // postValue is used here, unlike setValue in the other branches, so this branch
                // may run off the main thread.
                openLevelEvents.postValue(new Event<>(levelIndex));
                break;
        }
    }
}
