/*
 * Kotlin callback that takes a Throwable, ignores it, and navigates from the level screen to the
 * finish screen. variant chooses how finishState is cast before it goes into the navigation
 * action: 0 treats it as Training, and any other value treats it as Theory. level is passed along
 * as the action's second argument.
 */
package com.aldatra.courses.ui.level;

import com.aldatra.courses.model.domain.screen.CourseLevelFinishScreenState;
import com.aldatra.courses.model.domain.screen.CourseLevelScreenDomainModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CourseLevelFinishNavigation implements Function1<Throwable, Unit> {
    public final int variant;
    public final CourseLevelViewModel viewModel;
    public final CourseLevelFinishScreenState finishState;
    public final CourseLevelScreenDomainModel level;

    public CourseLevelFinishNavigation(CourseLevelViewModel courseLevelViewModel, CourseLevelFinishScreenState courseLevelFinishScreenState, CourseLevelScreenDomainModel courseLevelScreenDomainModel, int i) {
        this.variant = i;
        this.viewModel = courseLevelViewModel;
        this.finishState = courseLevelFinishScreenState;
        this.level = courseLevelScreenDomainModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Throwable obj) {
        CourseLevelViewModel this$0 = this.viewModel;
        CourseLevelFinishScreenState $this_with = this.finishState;
        CourseLevelScreenDomainModel level = this.level;
        // Example: variant 0 with a Training state takes the first branch, and variant 1 with a
        // Theory state takes the default; a mismatched pair throws ClassCastException at the cast.
        switch (this.variant) {
            case 0:
                this$0.navigateTo(new CourseLevelFragmentDirections.ActionCourseLevelFragmentToCourseLevelFinishFragment((CourseLevelFinishScreenState.Training) $this_with, level));
                return Unit.INSTANCE;
            default:
                this$0.navigateTo(new CourseLevelFragmentDirections.ActionCourseLevelFragmentToCourseLevelFinishFragment((CourseLevelFinishScreenState.Theory) $this_with, level));
                return Unit.INSTANCE;
        }
    }
}
