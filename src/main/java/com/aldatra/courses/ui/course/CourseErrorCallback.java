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
        // Any error, whatever its type, only raises a retry event; the throwable is not kept.
        viewModel.retryEvents.setValue(new Event<>(Unit.INSTANCE));
        return Unit.INSTANCE;
    }
}
