/*
 * Holds typed references to the courses toolbar views. bind looks up the icon, title and back
 * button children of a given root by resource id and hands them, with the root cast to
 * FrameLayout, to the constructor; getRoot returns that FrameLayout. If any child is absent, bind
 * throws instead of returning a partial binding.
 */
package com.aldatra.courses.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldatra.courses.R;

public final class CoursesToolbarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView backButton;

  public CoursesToolbarBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title, @NonNull AppCompatImageView backButton) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CoursesToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so breaking out of the block leaves id
    // naming the first missing view, and the error message reports that view's resource name.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other view type fails with
      // ClassCastException.
      return new CoursesToolbarBinding((FrameLayout) rootView, icon, title, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
