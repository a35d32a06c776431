/*
 * Inflates the math hint dialog layout and binds its root and three children, which bind resolves
 * in a fixed order before building the holder.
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
 * Binds the math hint dialog: the close, watch-ad and pay-with-gold buttons.
 */
public final class DialogMathHintBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * ImageView, matching the btn_close type in DialogGoalBinding and DialogPause2048Binding.
   */
  public final ImageView btnClose;

  public final Button btnAd;

  public final Button btnGold;

  /**
   * Takes references as given; bind passes only views it found.
   */
  public DialogMathHintBinding(LinearLayout rootView, ImageView btnClose, Button btnAd, Button btnGold) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnAd = btnAd;
    this.btnGold = btnGold;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMathHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and false: the root stays detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMathHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the return value; attaching is done below.
    View root = inflater.inflate(R.layout.dialog_math_hint, parent, false);
    // A true flag with a null parent fails at addView; the add comes before bind, so a failed
    // lookup leaves the root attached.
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
  public static DialogMathHintBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // The first missing id in order is named: with btn_ad and btn_gold both missing, the message
    // names btn_ad.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ad;
      Button btnAd = ViewBindings.findChildViewById(rootView, id);
      if (btnAd == null) {
        break missingId;
      }

      id = R.id.btn_gold;
      Button btnGold = ViewBindings.findChildViewById(rootView, id);
      if (btnGold == null) {
        break missingId;
      }

      return new DialogMathHintBinding((LinearLayout) rootView, btnClose, btnAd, btnGold);
    }
    // Produces the package:type/entry form, so the message ends in id/ and the entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
