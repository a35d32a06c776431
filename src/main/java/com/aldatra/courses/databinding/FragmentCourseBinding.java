/*
 * Wraps an already inflated course map view whose root is a ConstraintLayout. bind finds the level
 * RecyclerView and the toolbar view under that root. It then binds the toolbar through
 * CoursesToolbarBinding.bind and returns the holder, or throws and names the first child it could
 * not find.
 */
package com.aldatra.courses.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldatra.courses.R;

/**
 * Binds the course map: the courses toolbar and the list of levels.
 */
public final class FragmentCourseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView courseTable;

  @NonNull
  public final CoursesToolbarBinding toolbar;

  public FragmentCourseBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView courseTable,
      @NonNull CoursesToolbarBinding toolbar) {
    this.rootView = rootView;
    this.courseTable = courseTable;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.course_table;
      RecyclerView courseTable = ViewBindings.findChildViewById(rootView, id);
      if (courseTable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because a nested binding takes over its children,
      // and the null check keeps that nested bind from running on nothing.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CoursesToolbarBinding bindingToolbar = CoursesToolbarBinding.bind(toolbar);

      return new FragmentCourseBinding((ConstraintLayout) rootView, courseTable, bindingToolbar);
    }
    // id names the lookup that failed; if course_table is absent, the message ends in
    // id/course_table and the toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
