/*
 * Runnable that posts a one-shot Event carrying Unit to the view model's finish-state LiveData;
 * postValue lets it run on any thread, with delivery on the main thread.
 */
package com.aldatra.courses.ui.level;

import com.aldatra.utils.Event;

import kotlin.Unit;

public final class CourseLevelEventPoster implements Runnable {
    public final CourseLevelViewModel viewModel;

    public CourseLevelEventPoster(CourseLevelViewModel courseLevelViewModel) {
        this.viewModel = courseLevelViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CourseLevelViewModel this$0 = this.viewModel;
        this$0.getFinishStateLiveData().postValue(new Event(Unit.INSTANCE));
    }
}
