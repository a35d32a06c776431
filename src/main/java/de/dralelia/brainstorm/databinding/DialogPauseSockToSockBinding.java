/*
 * Wraps the pause dialog layout in one object whose fields hold the root and its three children.
 * Both inflate overloads end in bind, and callers that already hold an inflated view can call bind
 * directly. bind resolves every child before it constructs the object, so a binding from bind or
 * inflate has all of its fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the sock game pause dialog: close, continue and home buttons.
 */
public final class DialogPauseSockToSockBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView buttonClose;

  public final Button buttonContinue;

  public final Button buttonHome;

  public DialogPauseSockToSockBinding(LinearLayout rootView, ImageView buttonClose, Button buttonContinue, Button buttonHome) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonContinue = buttonContinue;
    this.buttonHome = buttonHome;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPauseSockToSockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPauseSockToSockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent still supplies layout params. When attachToParent is true the root is
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pause_sock_to_sock, parent, false);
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
  public static DialogPauseSockToSockBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.button_close;
      // findChildViewById searches only below rootView and returns null for a root that is not a
      // ViewGroup. Such a root is therefore reported as a missing button_close, not as a cast
      // error.
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_home;
      Button buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      return new DialogPauseSockToSockBinding((LinearLayout) rootView, buttonClose, buttonContinue, buttonHome);
    }
    // Example: if button_continue and button_home are both absent, the first break leaves id at
    // button_continue, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
