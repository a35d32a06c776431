/*
 * Inflates item_event_quest_claim_reward_section and binds its ConstraintLayout root with the
 * required claim button. The one-argument inflate passes no parent. The three-argument form
 * inflates detached, attaches the root if asked, and hands it to bind, which throws when the
 * button is absent.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

public final class ItemEventQuestClaimRewardSectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button claimButton;

  public ItemEventQuestClaimRewardSectionBinding(ConstraintLayout rootView, Button claimButton) {
    this.rootView = rootView;
    this.claimButton = claimButton;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventQuestClaimRewardSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventQuestClaimRewardSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so that the returned view is the section's root for bind; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_event_quest_claim_reward_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ItemEventQuestClaimRewardSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.claim_button;
      Button claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing button is reported before a wrong root type.
      return new ItemEventQuestClaimRewardSectionBinding((ConstraintLayout) rootView, claimButton);
    }
    // id still holds R.id.claim_button here, the only ID looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
