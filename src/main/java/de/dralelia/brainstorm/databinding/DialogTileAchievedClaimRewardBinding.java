/*
 * Wraps the tile reward dialog layout in one object whose fields hold the root and five children.
 * Views come from one of the inflate overloads, or from an already inflated tree passed to bind.
 * bind checks the five ids in the order they are declared and stops at the first gap. Otherwise it
 * casts the root and passes everything to the constructor, whose fields are then fixed for the
 * binding's life.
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
 * Binds the tile-reached reward dialog: the tile title, the reward icon and title, the claim button and the close button.
 */
public final class DialogTileAchievedClaimRewardBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView btnClose;

  public final TextView txtTitle;

  public final ImageView rewardIcon;

  public final TextView txtRewardTitle;

  public final Button btnClaim;

  /**
   * Arguments are positional and include two TextViews and two ImageViews. Swapping txtTitle with
   * txtRewardTitle, or btnClose with rewardIcon, still compiles but binds the wrong views.
   */
  public DialogTileAchievedClaimRewardBinding(LinearLayout rootView, ImageView btnClose, TextView txtTitle, ImageView rewardIcon, TextView txtRewardTitle, Button btnClaim) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.txtTitle = txtTitle;
    this.rewardIcon = rewardIcon;
    this.txtRewardTitle = txtRewardTitle;
    this.btnClaim = btnClaim;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTileAchievedClaimRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTileAchievedClaimRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the returned view is the layout itself, not the parent. It
    // is then attached by hand only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tile_achieved_claim_reward, parent, false);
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
  public static DialogTileAchievedClaimRewardBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      // findChildViewById searches the root's descendants but not the root itself. If several
      // children share an id, the first one in child order wins.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.reward_icon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.txt_reward_title;
      TextView txtRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardTitle == null) {
        break missingId;
      }

      id = R.id.btn_claim;
      Button btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      // All five children are known to exist here. Only the LinearLayout cast can still fail.
      return new DialogTileAchievedClaimRewardBinding((LinearLayout) rootView, btnClose, txtTitle, rewardIcon, txtRewardTitle, btnClaim);
    }
    // Example: with txt_title and btn_claim both missing, id is txt_title when the block is left,
    // so that is the one name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
