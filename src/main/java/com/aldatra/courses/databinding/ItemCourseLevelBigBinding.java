/*
 * Holds typed references to one big level row of the course map. These are the top and bottom line
 * views, a progress FrameLayout with an indicator image, and a card ConstraintLayout with type,
 * header and description texts and an image. Both inflate overloads build item_course_level_big
 * and pass its root to bind. bind resolves the nine children in order and constructs the holder
 * only when all are present.
 */
package com.aldatra.courses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatra.courses.R;

/**
 * Binds a big level row of the course map: progress line, card, texts and image.
 */
public final class ItemCourseLevelBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * lineTop and lineBottom are plain Views, so only View members such as visibility apply to them
   * without a cast.
   */
  @NonNull
  public final View lineTop;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final ImageView progressIndicator;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  public ItemCourseLevelBigBinding(@NonNull ConstraintLayout rootView, @NonNull View lineTop, @NonNull FrameLayout progressLayout, @NonNull ImageView progressIndicator, @NonNull View lineBottom, @NonNull ConstraintLayout card, @NonNull TextView typeText, @NonNull TextView header, @NonNull TextView description, @NonNull ImageView image) {
    this.rootView = rootView;
    this.lineTop = lineTop;
    this.progressLayout = progressLayout;
    this.progressIndicator = progressIndicator;
    this.lineBottom = lineBottom;
    this.card = card;
    this.typeText = typeText;
    this.header = header;
    this.description = description;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseLevelBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the row without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseLevelBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned root is this row and not the parent. For a
    // RecyclerView item, pass the RecyclerView as parent with attachToParent false, since
    // RecyclerView adds item views itself.
    View root = inflater.inflate(R.layout.item_course_level_big, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseLevelBigBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here, and id keeps the failing id for the message below.
    missingId: {
      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ImageView progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // image is the last lookup, so a message naming id/image means the other eight children were
      // all found.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemCourseLevelBigBinding((ConstraintLayout) rootView, lineTop, progressLayout, progressIndicator, lineBottom, card, typeText, header, description, image);
    }
    // For example, if progress_indicator is absent, the block exits after three lookups and the
    // message ends in id/progress_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
