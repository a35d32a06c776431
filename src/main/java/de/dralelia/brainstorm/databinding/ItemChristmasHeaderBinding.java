/*
 * Inflates the event list header and binds its image and its countdown view. Both inflate
 * overloads lead to bind, which looks up the two children by ID and wraps them with the
 * ConstraintLayout root.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import de.dralelia.brainstorm.views.CountDownView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Event list header: the header image and the countdown to the end of the event.
 */
public final class ItemChristmasHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView image;

  public final CountDownView countDown;

  public ItemChristmasHeaderBinding(ConstraintLayout rootView, ImageView image, CountDownView countDown) {
    this.rootView = rootView;
    this.image = image;
    this.countDown = countDown;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChristmasHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChristmasHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which is the view bind must cast.
    View root = inflater.inflate(R.layout.item_christmas_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ItemChristmasHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image is searched first, so a layout missing both children reports image.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.count_down;
      // The generic lookup is cast on assignment, so a view under count_down of another class
      // throws ClassCastException here.
      CountDownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      return new ItemChristmasHeaderBinding((ConstraintLayout) rootView, image, countDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
