/*
 * Inflates item_course, whose root is a CoursesEntryView, and stores that one view as both
 * rootView and entryView. Only the three-argument inflate exists: it inflates detached, adds the
 * root to the parent when asked, and calls bind.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldatra.courses.view.CoursesEntryView;

import de.dralelia.brainstorm.R;

public final class ItemCourseBinding implements ViewBinding {
  public final CoursesEntryView rootView;

  public final CoursesEntryView entryView;

  public ItemCourseBinding(CoursesEntryView rootView, CoursesEntryView entryView) {
    this.rootView = rootView;
    this.entryView = entryView;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBinding bind(@NonNull View rootView) {
    // A root of any other type throws ClassCastException, while null is cast without error.
    CoursesEntryView entryView = (CoursesEntryView) rootView;
    return new ItemCourseBinding(entryView, entryView);
  }
}
