/*
 * Binds a layout whose LinearLayout root holds a title container and a content container, both
 * FrameLayouts. Only bind is offered: it takes an inflated root, checks both children by ID and
 * returns the binding.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

public final class BaseLayoutWithTitleBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout titleContainer;

  public final FrameLayout contentContainer;

  public BaseLayoutWithTitleBinding(LinearLayout rootView, FrameLayout titleContainer,
      FrameLayout contentContainer) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.contentContainer = contentContainer;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutWithTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.titleContainer;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a non-LinearLayout root throws
      // ClassCastException only after the title container is found and before the content
      // container is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      return new BaseLayoutWithTitleBinding(rootLayout, titleContainer, contentContainer);
    }
    // id still holds the ID that failed, so the message names either titleContainer or
    // content_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
