/*
 * Connects the event quests layout to typed fields: the quest list and the loading image. inflate
 * builds the tree and calls bind. bind looks each child up in turn, stops at the first one that is
 * absent, and otherwise returns a binding holding root and both children.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Event quest list: the list of quests and rewards, and the loading image shown while it loads.
 */
public final class ActivityEventQuestsBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RecyclerView recyclerView;

  public final ImageView loadingImage;

  public ActivityEventQuestsBinding(FrameLayout rootView, RecyclerView recyclerView, ImageView loadingImage) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loadingImage = loadingImage;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventQuestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventQuestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflated view as the result and still lets the parent
    // set its layout params; the view joins the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_event_quests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ActivityEventQuestsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      // Example: recycler_view found, loading_image absent; id still holds R.id.loading_image when
      // the break leaves the block, so the message names loading_image, not recycler_view.
      if (loadingImage == null) {
        break missingId;
      }

      return new ActivityEventQuestsBinding((FrameLayout) rootView, recyclerView, loadingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
