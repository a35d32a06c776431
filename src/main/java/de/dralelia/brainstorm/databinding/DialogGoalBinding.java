/*
 * Inflates the goal dialog layout and binds its root plus four children, resolving them in bind in
 * a fixed order before building the holder.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the 2048 goal dialog: the reached tile, the next goal tile and its two buttons.
 */
public final class DialogGoalBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Bound as ImageView; DialogMathHintBinding and DialogPause2048Binding bind the same btn_close
   * id with the same type.
   */
  public final ImageView btnClose;

  public final TextView tvFirstScore;

  public final TextView tvSecondScore;

  public final Button btnRate;

  /**
   * Assigns the given views unchecked; bind supplies only views it found.
   */
  public DialogGoalBinding(LinearLayout rootView, ImageView btnClose, TextView tvFirstScore, TextView tvSecondScore, Button btnRate) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvFirstScore = tvFirstScore;
    this.tvSecondScore = tvSecondScore;
    this.btnRate = btnRate;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to inflate; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_goal, parent, false);
    // Needs a non-null parent when true; the add happens before bind, so a failing lookup leaves
    // the root attached.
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
  public static DialogGoalBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // Order decides the report: if btn_close and btn_rate are both missing, btn_close is named.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_first_score;
      // A tv_first_score view that is not a TextView throws ClassCastException here through the
      // generic return type.
      TextView tvFirstScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstScore == null) {
        break missingId;
      }

      id = R.id.tv_second_score;
      TextView tvSecondScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondScore == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      Button btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      return new DialogGoalBinding((LinearLayout) rootView, btnClose, tvFirstScore, tvSecondScore, btnRate);
    }
    // getResourceName yields package:type/entry, so the message ends with id/ and the missing
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
