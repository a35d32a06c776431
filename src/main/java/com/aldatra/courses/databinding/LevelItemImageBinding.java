package com.aldatra.courses.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class LevelItemImageBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView root;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Root and image are separate fields of the same type; both must be non-null.
   */
  public LevelItemImageBinding(@NonNull AppCompatImageView root, @NonNull AppCompatImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
