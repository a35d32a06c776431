/*
 * Wraps the primary text layout for level items, made of a single AppCompatTextView. inflate
 * builds the view from the layout resource, attaches it to the parent on request, and calls bind,
 * which keeps the same view as both root and text.
 */
package com.aldatra.courses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.aldatra.courses.R;

public final class LevelItemPrimaryTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView root;

  @NonNull
  public final AppCompatTextView text;

  public LevelItemPrimaryTextBinding(@NonNull AppCompatTextView root,
      @NonNull AppCompatTextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LevelItemPrimaryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the inflated one that bind casts; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.level_item_primary_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The layout is the single text view, so it is both the root and the text field.
   */
  @NonNull
  public static LevelItemPrimaryTextBinding bind(@NonNull View rootView) {
    // Any root that is not an AppCompatTextView fails this cast with ClassCastException.
    AppCompatTextView text = (AppCompatTextView) rootView;
    return new LevelItemPrimaryTextBinding(text, text);
  }
}
