/*
 * Raw Kotlin Function1 that casts its argument to GameResultModel, forwards it to
 * CourseLevelFragment.handleGameResult and returns Unit; another type throws ClassCastException,
 * and null passes through.
 */
package com.aldatra.courses.ui.level;

import com.aldatra.courses.ui.game.model.GameResultModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CourseLevelResultInvoker implements Function1 {
    public final CourseLevelFragment fragment;

    public CourseLevelResultInvoker(CourseLevelFragment courseLevelFragment) {
        this.fragment = courseLevelFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        GameResultModel gameResultModel = (GameResultModel) obj;
        this.fragment.handleGameResult(gameResultModel);
        return Unit.INSTANCE;
    }
}
