/*
 * Turns one daily quest row of R.layout.item_daily_quest_v2 into typed references. inflate builds
 * the tree, and bind fetches five children by id in a fixed order and wraps them with the
 * LinearLayout root. It shares the ids image, title, progress and counter with
 * ItemDailyQuestBinding, but counter is bound as a TextView and a divider view is added.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds one daily quest row of the second design: icon, title, progress, the completed counter and the divider.
 */
public final class ItemDailyQuestV2Binding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView image;

  public final TextView title;

  public final TextView progress;

  public final TextView counter;

  /**
   * Typed as a plain View, so any widget under the divider id is accepted without a cast failure.
   */
  public final View divider;

  /**
   * Stores the six references unchecked; only bind guarantees that none is null.
   */
  public ItemDailyQuestV2Binding(LinearLayout rootView, ImageView image, TextView title, TextView progress, TextView counter, View divider) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.progress = progress;
    this.counter = counter;
    this.divider = divider;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyQuestV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, which the caller adds to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyQuestV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_daily_quest_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ItemDailyQuestV2Binding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.counter;
      // A view of another class under counter, such as the ImageView used by the first design,
      // throws ClassCastException on this assignment.
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemDailyQuestV2Binding((LinearLayout) rootView, image, title, progress, counter, divider);
    }
    // Only the earliest missing view is named; for example, with progress and divider both absent,
    // the message names progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
