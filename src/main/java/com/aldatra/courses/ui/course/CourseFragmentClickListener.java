/*
 * Click listener that forwards a click on its view to the fragment's view model as a back
 * navigation request, ignoring which view was clicked.
 */
package com.aldatra.courses.ui.course;

import android.view.View;

public final class CourseFragmentClickListener implements View.OnClickListener {
    public final CourseFragment fragment;

    public CourseFragmentClickListener(CourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getViewModel().navigateBack();
    }
}
