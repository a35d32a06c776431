/*
 * Inflates the night mode prompt layout and keeps typed references to its root and its two
 * buttons. Both inflate overloads end in bind. bind looks up each button once and fails fast if
 * one is absent, so any binding it returns holds non-null views.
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
 * Binds the night mode prompt: the enable button and the dismiss button.
 */
public final class DialogPromoteNightModeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button btnEnable;

  public final Button btnTryAgain;

  /**
   * Stores the views as given, without checks; only bind verifies that they exist.
   */
  public DialogPromoteNightModeBinding(LinearLayout rootView, Button btnEnable, Button btnTryAgain) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.btnTryAgain = btnTryAgain;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromoteNightModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromoteNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. The explicit
    // addView below does the attaching, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_promote_night_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromoteNightModeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so after a break it names the first missing view. For
    // example, with btn_enable present and btn_try_again absent, the message names btn_try_again.
    missingId: {
      id = R.id.btn_enable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      return new DialogPromoteNightModeBinding((LinearLayout) rootView, btnEnable, btnTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
