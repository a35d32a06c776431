/*
 * Connects the quick math game's answer grid to its four answer buttons. It offers only bind, so
 * the caller passes a view tree that is already inflated, with a GridLayout root. bind looks the
 * buttons up in order 1 to 4 and stops at the first one absent.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the four answer buttons of the quick math game.
 */
public final class ContentQuickGameBinding implements ViewBinding {
  public final GridLayout rootView;

  public final TextView answerButton1;

  public final TextView answerButton2;

  public final TextView answerButton3;

  public final TextView answerButton4;

  public ContentQuickGameBinding(GridLayout rootView, TextView answerButton1, TextView answerButton2, TextView answerButton3, TextView answerButton4) {
    this.rootView = rootView;
    this.answerButton1 = answerButton1;
    this.answerButton2 = answerButton2;
    this.answerButton3 = answerButton3;
    this.answerButton4 = answerButton4;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a GridLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ContentQuickGameBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so a break leaves the absent button's id behind for the
    // message.
    missingId: {
      id = R.id.answer_button_1;
      TextView answerButton1 = ViewBindings.findChildViewById(rootView, id);
      if (answerButton1 == null) {
        break missingId;
      }

      id = R.id.answer_button_2;
      TextView answerButton2 = ViewBindings.findChildViewById(rootView, id);
      if (answerButton2 == null) {
        break missingId;
      }

      id = R.id.answer_button_3;
      TextView answerButton3 = ViewBindings.findChildViewById(rootView, id);
      if (answerButton3 == null) {
        break missingId;
      }

      id = R.id.answer_button_4;
      TextView answerButton4 = ViewBindings.findChildViewById(rootView, id);
      if (answerButton4 == null) {
        // Example: buttons 1 to 3 found, button 4 absent; id is R.id.answer_button_4 at the break,
        // so the message names answer_button_4.
        break missingId;
      }

      // The fields keep the buttons' numbering: answerButton1 is answer_button_1 and so on.
      return new ContentQuickGameBinding((GridLayout) rootView, answerButton1, answerButton2, answerButton3, answerButton4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
