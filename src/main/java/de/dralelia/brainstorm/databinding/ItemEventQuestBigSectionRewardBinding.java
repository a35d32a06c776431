/*
 * Inflates the big reward row of the event list and binds its reward image and its claim button to
 * the ConstraintLayout root. Creation always goes through bind, so such a binding exists only if
 * both children were found. Each view is looked up once, in bind, and later reads go through the
 * fields.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Big reward row of the event list: the game image and the claim button of its intermediate reward.
 */
public final class ItemEventQuestBigSectionRewardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView rewardImage;

  /**
   * Never null on a binding made by bind; the constructor alone does not enforce that.
   */
  public final Button claimButton;

  public ItemEventQuestBigSectionRewardBinding(ConstraintLayout rootView, ImageView rewardImage, Button claimButton) {
    this.rootView = rootView;
    this.rewardImage = rewardImage;
    this.claimButton = claimButton;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventQuestBigSectionRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventQuestBigSectionRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_quest_big_section_reward, parent, false);
    // Attaching happens after inflation instead of inside inflate, so bind receives the row root,
    // not the parent.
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
  public static ItemEventQuestBigSectionRewardBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block, so it is still in scope after a break. It then holds
    // reward_image or claim_button, whichever lookup failed first.
    missingId: {
      id = R.id.reward_image;
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.claim_button;
      Button claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      return new ItemEventQuestBigSectionRewardBinding((ConstraintLayout) rootView, rewardImage, claimButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
