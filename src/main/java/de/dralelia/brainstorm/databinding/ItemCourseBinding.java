package de.dralelia.brainstorm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldatra.courses.view.CoursesEntryView;

/**
 * The root is itself the entry view, so both fields may refer to one view.
 */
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
}
