/*
 * Wraps the larger tile reward dialog layout in one object that exposes fourteen children besides
 * the root. inflate creates the tree and always defers to bind. bind looks up each id in a fixed
 * sequence, storing each result in a local; the first id not found ends the sequence, and its
 * resource name goes into a NullPointerException. When every lookup succeeds, the root is cast to
 * LinearLayout and all views are passed positionally to the constructor, giving a binding with
 * every field set.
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
 * Binds the second tile-reached reward dialog: the three tiles, the reward, the multiplier row with its pointer, and the claim, no-thanks and close buttons.
 */
public final class DialogTileAchievedClaimRewardV2Binding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView btnClose;

  public final TextView tvPreviousTile;

  public final TextView tvTile;

  public final TextView tvNextTile;

  public final ImageView ivRewardIcon;

  public final TextView tvReward;

  public final TextView multiplierLeftX2;

  public final TextView multiplierLeftX3;

  public final TextView multiplierX4;

  public final TextView multiplierRightX3;

  public final TextView multiplierRightX2;

  public final ImageView ivPointer;

  public final Button btnClaim;

  public final TextView btnNoThanks;

  /**
   * Fifteen positional parameters, many of them TextView, so a reordered argument compiles
   * silently and binds the wrong view. Keep this order in step with the constructor call at the
   * end of bind.
   */
  public DialogTileAchievedClaimRewardV2Binding(LinearLayout rootView, ImageView btnClose, TextView tvPreviousTile, TextView tvTile, TextView tvNextTile, ImageView ivRewardIcon, TextView tvReward, TextView multiplierLeftX2, TextView multiplierLeftX3, TextView multiplierX4, TextView multiplierRightX3, TextView multiplierRightX2, ImageView ivPointer, Button btnClaim, TextView btnNoThanks) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvPreviousTile = tvPreviousTile;
    this.tvTile = tvTile;
    this.tvNextTile = tvNextTile;
    this.ivRewardIcon = ivRewardIcon;
    this.tvReward = tvReward;
    this.multiplierLeftX2 = multiplierLeftX2;
    this.multiplierLeftX3 = multiplierLeftX3;
    this.multiplierX4 = multiplierX4;
    this.multiplierRightX3 = multiplierRightX3;
    this.multiplierRightX2 = multiplierRightX2;
    this.ivPointer = ivPointer;
    this.btnClaim = btnClaim;
    this.btnNoThanks = btnNoThanks;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTileAchievedClaimRewardV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTileAchievedClaimRewardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so root is the layout's own top view. A
    // true flag makes the code call parent.addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_tile_achieved_claim_reward_v2, parent, false);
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
  public static DialogTileAchievedClaimRewardV2Binding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      // findChildViewById only searches below rootView and yields null for a non-ViewGroup root.
      // That case is reported as a missing btn_close.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_previous_tile;
      TextView tvPreviousTile = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousTile == null) {
        break missingId;
      }

      id = R.id.tv_tile;
      TextView tvTile = ViewBindings.findChildViewById(rootView, id);
      if (tvTile == null) {
        break missingId;
      }

      id = R.id.tv_next_tile;
      TextView tvNextTile = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTile == null) {
        break missingId;
      }

      id = R.id.iv_reward_icon;
      ImageView ivRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardIcon == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // The five multiplier labels are each looked up separately. A layout missing any one of them
      // fails here even if the others exist.
      id = R.id.multiplier_left_x2;
      TextView multiplierLeftX2 = ViewBindings.findChildViewById(rootView, id);
      if (multiplierLeftX2 == null) {
        break missingId;
      }

      id = R.id.multiplier_left_x3;
      TextView multiplierLeftX3 = ViewBindings.findChildViewById(rootView, id);
      if (multiplierLeftX3 == null) {
        break missingId;
      }

      id = R.id.multiplier_x4;
      TextView multiplierX4 = ViewBindings.findChildViewById(rootView, id);
      if (multiplierX4 == null) {
        break missingId;
      }

      id = R.id.multiplier_right_x3;
      TextView multiplierRightX3 = ViewBindings.findChildViewById(rootView, id);
      if (multiplierRightX3 == null) {
        break missingId;
      }

      id = R.id.multiplier_right_x2;
      TextView multiplierRightX2 = ViewBindings.findChildViewById(rootView, id);
      if (multiplierRightX2 == null) {
        break missingId;
      }

      id = R.id.iv_pointer;
      // The returned view is cast to ImageView on assignment. A view with the iv_pointer id but
      // another type throws ClassCastException rather than reaching the missing-id path.
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.btn_claim;
      Button btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.btn_no_thanks;
      // btnNoThanks is declared as TextView, so any TextView subclass, including a Button,
      // satisfies this lookup.
      TextView btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all fourteen lookups pass. A missing child is
      // therefore reported before a wrong root type.
      return new DialogTileAchievedClaimRewardV2Binding((LinearLayout) rootView, btnClose, tvPreviousTile, tvTile, tvNextTile, ivRewardIcon, tvReward, multiplierLeftX2, multiplierLeftX3, multiplierX4, multiplierRightX3, multiplierRightX2, ivPointer, btnClaim, btnNoThanks);
    }
    // Example: if tv_tile, tv_reward and btn_claim are all absent, the break at tv_tile leaves id
    // there, so only tv_tile is named. getResourceName throws Resources.NotFoundException for an
    // unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
