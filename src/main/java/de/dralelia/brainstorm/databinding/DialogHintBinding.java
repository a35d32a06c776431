/*
 * Inflates the hint dialog layout and binds its root and four children into a fixed holder, with
 * both inflate overloads funnelling into bind.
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
 * Binds the hint dialog: the level image, the description, the feedback link and the close button.
 */
public final class DialogHintBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView hintLevelImageView;

  public final TextView description;

  public final TextView feedbackTextView;

  public final Button closeButton;

  /**
   * Takes the references as given; bind passes them only after each lookup found a view.
   */
  public DialogHintBinding(LinearLayout rootView, ImageView hintLevelImageView, TextView description, TextView feedbackTextView, Button closeButton) {
    this.rootView = rootView;
    this.hintLevelImageView = hintLevelImageView;
    this.description = description;
    this.feedbackTextView = feedbackTextView;
    this.closeButton = closeButton;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false: the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself; attaching, when wanted, is done on the
    // next lines.
    View root = inflater.inflate(R.layout.dialog_hint, parent, false);
    // Requires a non-null parent when true; the root is added before bind, so it stays attached if
    // bind throws.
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
  public static DialogHintBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // First miss in this order is reported: with description and close_button both absent,
    // description is named.
    missingId: {
      id = R.id.hint_level_image_view;
      // The generic lookup casts to this variable's type, so a hint_level_image_view that is not
      // an ImageView throws ClassCastException here.
      ImageView hintLevelImageView = ViewBindings.findChildViewById(rootView, id);
      if (hintLevelImageView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.feedback_text_view;
      TextView feedbackTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTextView == null) {
        break missingId;
      }

      // A Button here, but an ImageView in DialogDailyQuestsV2Binding under the same id; each
      // binding checks its own layout against its own field type.
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogHintBinding((LinearLayout) rootView, hintLevelImageView, description, feedbackTextView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name arrives as package:type/entry, so the message ends in id/ and the missing
    // entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
