/*
 * Gives typed access to the course level screen. inflate builds fragment_course_level, adds it to
 * a parent only if asked, and passes the root to bind. bind finds the RecyclerView, the continue
 * button and the toolbar, wraps the toolbar in CoursesToolbarBinding and constructs the holder,
 * throwing with the failing id if any child is absent.
 */
package com.aldatra.courses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatra.courses.R;

/**
 * Binds the course level screen: toolbar, item list and continue button.
 */
public final class FragmentCourseLevelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CoursesToolbarBinding toolbar;

  public FragmentCourseLevelBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler, @NonNull Button btnContinue, @NonNull CoursesToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.btnContinue = btnContinue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from returning the parent in place of the new view. The
    // parent still provides layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_course_level, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is created only after the toolbar view is confirmed non-null, and it is
      // kept in place of the raw View.
      CoursesToolbarBinding bindingToolbar = CoursesToolbarBinding.bind(toolbar);

      return new FragmentCourseLevelBinding((ConstraintLayout) rootView, recycler, btnContinue,
          bindingToolbar);
    }
    // For example, an absent btnContinue leaves id at that value, so the message ends in
    // id/btnContinue and the toolbar lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
