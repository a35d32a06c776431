/*
 * Wraps the level item image layout, whose only view is an AppCompatImageView. inflate creates the
 * view from the layout resource, optionally adds it to the parent, and passes it to bind, which
 * stores the same view as both root and image.
 */
package com.aldatra.courses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.aldatra.courses.R;

public final class LevelItemImageBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView root;

  @NonNull
  public final AppCompatImageView image;

  public LevelItemImageBinding(@NonNull AppCompatImageView root, @NonNull AppCompatImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LevelItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps bind receiving the inflated
    // view rather than the parent; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.level_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The layout is the single image view, so it is both the root and the image field.
   */
  @NonNull
  public static LevelItemImageBinding bind(@NonNull View rootView) {
    // A root of any other view type fails here with ClassCastException.
    AppCompatImageView image = (AppCompatImageView) rootView;
    return new LevelItemImageBinding(image, image);
  }
}
