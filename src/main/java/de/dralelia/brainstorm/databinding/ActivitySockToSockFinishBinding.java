/*
 * Binds the activity_sock_to_sock_finish layout, whose LinearLayout root holds an ImageView, a
 * RecyclerView and a Button. A caller inflates through either inflate method or passes an existing
 * root to bind. Both paths end in bind, which checks the three children in order and fails on the
 * first one it cannot find.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the sock game finish screen: the close image, the result list and the button.
 */
public final class ActivitySockToSockFinishBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * This field is filled from the generic id image_view. Other layouts reusing that id get their
   * own lookup in their own binding.
   */
  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final Button button;

  public ActivitySockToSockFinishBinding(LinearLayout rootView, ImageView imageView, RecyclerView recyclerView, Button button) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.button = button;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySockToSockFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySockToSockFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_sock_to_sock_finish, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before bind; bind does not depend on whether the
      // root has a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ActivitySockToSockFinishBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      // This is the first of three lookups. A missing image_view stops bind before recycler_view
      // or button are searched.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This view must be a Button or a subclass of it, or the assignment throws
      // ClassCastException.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only after all three children were found.
      return new ActivitySockToSockFinishBinding((LinearLayout) rootView, imageView, recyclerView, button);
    }
    // The message names the id held by the lookup that failed, e.g. one ending in id/button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
