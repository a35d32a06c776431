/*
 * Inflates or wraps the intermediate reward dialog layout and exposes its four required children
 * (a close image, coins and experience texts, and a claim button) as final typed fields. Each
 * inflate overload passes a detached root, added to the parent only on request, into bind. bind
 * finds each child by id and either returns a fully populated instance or throws, naming the first
 * child that is missing.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Intermediate reward dialog: coins and experience of the reward, the close button and the claim button.
 */
public final class FragmentDialogQuestIntermediateRewardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView buttonClose;

  public final TextView textCoins;

  public final TextView textExperience;

  public final Button buttonClaim;

  /**
   * Stores the views unchecked; only bind guarantees they are non-null.
   */
  public FragmentDialogQuestIntermediateRewardBinding(ConstraintLayout rootView, ImageView buttonClose, TextView textCoins, TextView textExperience, Button buttonClaim) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.textCoins = textCoins;
    this.textExperience = textExperience;
    this.buttonClaim = buttonClaim;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogQuestIntermediateRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false produce a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogQuestIntermediateRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view equal to the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_dialog_quest_intermediate_reward, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static FragmentDialogQuestIntermediateRewardBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // If button_claim is missing, the three earlier children are found, id ends as
    // R.id.button_claim, and the thrown message ends in id/button_claim.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.text_coins;
      TextView textCoins = ViewBindings.findChildViewById(rootView, id);
      if (textCoins == null) {
        break missingId;
      }

      id = R.id.text_experience;
      TextView textExperience = ViewBindings.findChildViewById(rootView, id);
      if (textExperience == null) {
        break missingId;
      }

      id = R.id.button_claim;
      Button buttonClaim = ViewBindings.findChildViewById(rootView, id);
      if (buttonClaim == null) {
        break missingId;
      }

      // The cast runs only after all four lookups pass, so missing children are reported before
      // any root type mismatch.
      return new FragmentDialogQuestIntermediateRewardBinding((ConstraintLayout) rootView, buttonClose, textCoins, textExperience, buttonClaim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
