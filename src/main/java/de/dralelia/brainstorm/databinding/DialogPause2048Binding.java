/*
 * Inflates the 2048 pause dialog layout and binds its root and five children; bind resolves them
 * in field order and builds the holder only after all five succeed.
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
 * Binds the 2048 pause dialog: close, home, continue, restart and how-to-play buttons.
 */
public final class DialogPause2048Binding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Bound as ImageView while the other four are Buttons, so the layout's btn_close must be an
   * ImageView or subclass.
   */
  public final ImageView btnClose;

  public final Button btnContinue;

  public final Button btnRestart;

  public final Button btnHowToPlay;

  public final Button btnHome;

  /**
   * No checks on the arguments; bind supplies only views it found.
   */
  public DialogPause2048Binding(LinearLayout rootView, ImageView btnClose, Button btnContinue, Button btnRestart, Button btnHowToPlay, Button btnHome) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnRestart = btnRestart;
    this.btnHowToPlay = btnHowToPlay;
    this.btnHome = btnHome;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPause2048Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching, and no parent-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPause2048Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_pause_2048, parent, false);
    // True needs a non-null parent; the root is added before bind, so a bind failure leaves it
    // inside parent.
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
  public static DialogPause2048Binding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // Order sets the report: if btn_restart and btn_home are both absent, the message names
    // btn_restart.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      Button btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btn_how_to_play;
      // The generic lookup casts to Button here, so a btn_how_to_play of another class throws
      // ClassCastException rather than yielding null.
      Button btnHowToPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToPlay == null) {
        break missingId;
      }

      id = R.id.btn_home;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      // Reached only when all five views were found; the LinearLayout cast of rootView is the
      // final check.
      return new DialogPause2048Binding((LinearLayout) rootView, btnClose, btnContinue, btnRestart, btnHowToPlay, btnHome);
    }
    // Comes back as package:type/entry, so the message ends in id/ and the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
