package de.dralelia.brainstorm.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A ConstraintLayout root holding the claim button for a quest reward section.
 */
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
}
