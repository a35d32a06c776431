/*
 * No-argument Kotlin callback that makes the levels activity update its levels each time it is
 * invoked, returning Unit.
 */
package de.dralelia.brainstorm.ui.levels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LevelsRefreshAction implements Function0 {
    public final LevelsActivity activity;

    public LevelsRefreshAction(LevelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.updateLevels();
        return Unit.INSTANCE;
    }
}
