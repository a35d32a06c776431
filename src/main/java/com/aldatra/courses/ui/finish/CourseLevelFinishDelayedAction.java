/*
 * Runnable that asks the finish screen's view model to start showing its elements, gated by a flag
 * fixed at construction. For example, index 0 with the flag false starts showing, while index 1
 * with the flag false does nothing.
 */
package com.aldatra.courses.ui.finish;


public final class CourseLevelFinishDelayedAction implements Runnable {
    /**
     * Selects which flag value enables the action; any non-zero index behaves the same as 1.
     */
    public final int index;
    public final boolean flag;
    public final CourseLevelFinishFragment fragment;

    public CourseLevelFinishDelayedAction(boolean z, CourseLevelFinishFragment courseLevelFinishFragment, int i) {
        this.index = i;
        this.flag = z;
        this.fragment = courseLevelFinishFragment;
    }

    @Override
    public final void run() {
        CourseLevelFinishFragment fragment = this.fragment;
        boolean z = this.flag;
        // Index 0 starts showing the elements when the flag is unset, any other index when it is set
        switch (this.index) {
            case 0: {
                if (z) return;
                fragment.getViewModel().startShowingElements();
                return;
            }
            default: {
                if (!z) return;
                fragment.getViewModel().startShowingElements();
            }
        }
    }
}
