/*
 * Click listener for the true/false game that forwards a fixed answer to the view model's
 * checkAnswer. Index 0 sends false; any other value, for example 1 or 7, sends true.
 */
package com.aldatra.courses.ui.game.true_false;

import android.view.View;


public final class CourseGameTrueFalseClickListener implements View.OnClickListener {

    /**
     * Fixed per listener, so each answer button needs its own instance.
     */
    public final int index;
    public final CourseGameTrueFalseFragment fragment;

    public CourseGameTrueFalseClickListener(CourseGameTrueFalseFragment courseGameTrueFalseFragment, int i) {
        this.index = i;
        this.fragment = courseGameTrueFalseFragment;
    }

    @Override
    public final void onClick(View view) {
        CourseGameTrueFalseFragment fragment = this.fragment;
        // Index 0 answers "false", any other index answers "true"
        switch (this.index) {
            case 0: {
                fragment.getViewModel().checkAnswer(false);
                return;
            }
            default: {
                fragment.getViewModel().checkAnswer(true);
            }
        }
    }
}
