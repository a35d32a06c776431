/*
 * Listener that holds the finish activity and calls its inject method when the activity's context
 * becomes available. Repeated callbacks are harmless because inject guards itself.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui.finish;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MathCrosswordFinishActivity$1 implements OnContextAvailableListener {
    public final MathCrosswordFinishActivity activity;

    public Hilt_MathCrosswordFinishActivity$1(MathCrosswordFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
