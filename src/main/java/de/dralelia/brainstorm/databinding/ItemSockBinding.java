/*
 * Inflates one sock cell and binds it to its image. The cell is the FrameLayout root itself, so
 * rootView and sockCell refer to the same view when the binding comes from bind.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds one sock cell: the cell frame and its image.
 */
public final class ItemSockBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Filled from the root by a cast, not by an ID lookup.
   */
  public final FrameLayout sockCell;

  public final ImageView ivSock;

  public ItemSockBinding(FrameLayout rootView, FrameLayout sockCell, ImageView ivSock) {
    this.rootView = rootView;
    this.sockCell = sockCell;
    this.ivSock = ivSock;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the cell has no layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sock, parent, false);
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
  public static ItemSockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById only searches below the root, so the cell, being the root, is taken by
      // cast. A root that is not a FrameLayout throws here, before id is set, so the error never
      // reaches the missing-view message.
      FrameLayout sockCell = (FrameLayout) rootView;

      id = R.id.iv_sock;
      ImageView ivSock = ViewBindings.findChildViewById(rootView, id);
      if (ivSock == null) {
        break missingId;
      }

      return new ItemSockBinding((FrameLayout) rootView, sockCell, ivSock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
