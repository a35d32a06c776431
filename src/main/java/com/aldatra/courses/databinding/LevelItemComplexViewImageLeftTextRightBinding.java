/*
 * Exposes the icon, text and image of the level_item_complex_view_image_left_text_right layout as
 * typed fields. Inflation goes through either inflate overload, and both end in bind on the new
 * root. bind resolves the three ids in a fixed order and only then calls the constructor. The
 * binding is built only when all three views exist under a ConstraintLayout root. Otherwise bind
 * throws with the missing id's name.
 */
package com.aldatra.courses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatra.courses.R;

/**
 * Binds a level item with a fixed icon, its text and an example image.
 */
public final class LevelItemComplexViewImageLeftTextRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatImageView image;

  public LevelItemComplexViewImageLeftTextRightBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView text, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelItemComplexViewImageLeftTextRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelItemComplexViewImageLeftTextRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater so parent only contributes layout params. The
    // manual addView that follows fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.level_item_complex_view_image_left_text_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelItemComplexViewImageLeftTextRightBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id. Leaving the block early therefore reports the view that
    // failed, and any later views stay unchecked.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new LevelItemComplexViewImageLeftTextRightBinding((ConstraintLayout) rootView, icon, text, image);
    }
    // The numeric id is resolved to its resource entry name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
