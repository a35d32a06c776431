package com.aldatra.courses.ui.course;

import com.aldatra.utils.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CourseErrorCallback implements Function1<Throwable, Unit> {

    public final CourseViewModel viewModel;

    public CourseErrorCallback(final CourseViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Throwable t) {
        // Runs when the unlock job ends, with or without an error; the throwable is not kept and
        // the retry event makes the fragment load the levels again.
        viewModel.getRetryEvents().setValue(new Event<>(Unit.INSTANCE));
        return Unit.INSTANCE;
    }
}
