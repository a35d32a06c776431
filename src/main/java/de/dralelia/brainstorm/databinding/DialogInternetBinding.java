/*
 * Connects the no-internet dialog layout to its two buttons. inflate builds the tree and calls
 * bind, which looks up the settings button and then the close button and returns a binding holding
 * the LinearLayout root and both.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the no-internet dialog: the settings button and the close button.
 */
public final class DialogInternetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button buttonSettings;

  public final Button buttonClose;

  public DialogInternetBinding(LinearLayout rootView, Button buttonSettings, Button buttonClose) {
    this.rootView = rootView;
    this.buttonSettings = buttonSettings;
    this.buttonClose = buttonClose;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the dialog's own root as the result; a given parent only supplies layout
    // params, and the root is added to it below when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInternetBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id searched for, so after a break the message names the absent button;
    // with button_settings absent, button_close is never searched.
    missingId: {
      id = R.id.button_settings;
      Button buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogInternetBinding((LinearLayout) rootView, buttonSettings, buttonClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
