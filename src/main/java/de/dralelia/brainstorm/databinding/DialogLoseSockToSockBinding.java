/*
 * Inflates the sock game dialog layout and binds its root with three children, checked in order by
 * bind before the holder is built.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the sock game time-up dialog: title, retry and home buttons.
 */
public final class DialogLoseSockToSockBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final Button buttonRetry;

  public final Button buttonHome;

  /**
   * No null checks; bind calls this only once all three lookups succeeded.
   */
  public DialogLoseSockToSockBinding(LinearLayout rootView, TextView titleText, Button buttonRetry, Button buttonHome) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.buttonRetry = buttonRetry;
    this.buttonHome = buttonHome;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoseSockToSockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params generated by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoseSockToSockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root; parent only supplies layout params, with
    // attaching done below.
    View root = inflater.inflate(R.layout.dialog_lose_sock_to_sock, parent, false);
    // A true flag needs a non-null parent; since addView precedes bind, a failed lookup leaves the
    // root inside parent.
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
  public static DialogLoseSockToSockBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // The earliest missing id wins: with both title_text and button_home gone, title_text is
    // named.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.button_retry;
      // A button_retry view of a class other than Button throws ClassCastException on this line
      // via the generic return type.
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.button_home;
      Button buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      return new DialogLoseSockToSockBinding((LinearLayout) rootView, titleText, buttonRetry, buttonHome);
    }
    // Resolves to the package:type/entry form, so the message ends with id/ and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

