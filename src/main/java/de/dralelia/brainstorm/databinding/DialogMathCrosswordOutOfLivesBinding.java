/*
 * Inflates the out-of-lives dialog layout and binds its root and three children, with bind
 * checking each id in order before construction.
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
 * Binds the out-of-lives dialog: the get-lives button and the get-hints block with its button.
 */
public final class DialogMathCrosswordOutOfLivesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button getLivesButton;

  /**
   * Typed LinearLayout, so whatever the layout puts under get_hints_container must be a
   * LinearLayout or bind throws ClassCastException.
   */
  public final LinearLayout getHintsContainer;

  public final Button getHintsButton;

  /**
   * Stores references unchecked; bind calls it only when no lookup came back null.
   */
  public DialogMathCrosswordOutOfLivesBinding(LinearLayout rootView, Button getLivesButton, LinearLayout getHintsContainer, Button getHintsButton) {
    this.rootView = rootView;
    this.getLivesButton = getLivesButton;
    this.getHintsContainer = getHintsContainer;
    this.getHintsButton = getHintsButton;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMathCrosswordOutOfLivesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no attaching and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMathCrosswordOutOfLivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the return is the layout root; attaching is handled just below.
    View root = inflater.inflate(R.layout.dialog_math_crossword_out_of_lives, parent, false);
    // True requires a non-null parent; the root is added before bind runs, so it remains attached
    // if bind throws.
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
  public static DialogMathCrosswordOutOfLivesBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // Only the first missing id is reported: with get_lives_button and get_hints_button both
    // absent, get_lives_button is named.
    missingId: {
      id = R.id.get_lives_button;
      Button getLivesButton = ViewBindings.findChildViewById(rootView, id);
      if (getLivesButton == null) {
        break missingId;
      }

      id = R.id.get_hints_container;
      LinearLayout getHintsContainer = ViewBindings.findChildViewById(rootView, id);
      if (getHintsContainer == null) {
        break missingId;
      }

      // Searched from rootView, not from getHintsContainer, so this reference does not depend on
      // the container lookup.
      id = R.id.get_hints_button;
      Button getHintsButton = ViewBindings.findChildViewById(rootView, id);
      if (getHintsButton == null) {
        break missingId;
      }

      return new DialogMathCrosswordOutOfLivesBinding((LinearLayout) rootView, getLivesButton, getHintsContainer, getHintsButton);
    }
    // Yields package:type/entry, so the message ends in id/ plus the entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
