/*
 * Wraps the sock level result dialog layout in one object holding the root and three children.
 * inflate builds the tree and passes it to bind. bind checks title_text, score_text and
 * button_next in that order, then constructs the binding. A binding from bind or inflate has every
 * field set.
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
 * Binds the sock game level-passed dialog: title, score and next-level button.
 */
public final class DialogWinSockToSockBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final TextView scoreText;

  public final Button buttonNext;

  /**
   * titleText and scoreText share a type, so swapping them in a call still compiles but binds each
   * field to the other view.
   */
  public DialogWinSockToSockBinding(LinearLayout rootView, TextView titleText, TextView scoreText, Button buttonNext) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.scoreText = scoreText;
    this.buttonNext = buttonNext;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWinSockToSockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWinSockToSockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is always the layout's own top view. A true attachToParent
    // then adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_win_sock_to_sock, parent, false);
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
  public static DialogWinSockToSockBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.title_text;
      // The lookup searches only descendants of rootView. A root that is not a ViewGroup yields
      // null here and is reported as a missing title_text.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      return new DialogWinSockToSockBinding((LinearLayout) rootView, titleText, scoreText, buttonNext);
    }
    // Example: if score_text and button_next are both missing, id still holds score_text at the
    // break, so only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

