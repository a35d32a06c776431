/*
 * Inflates or wraps the quest game-over layout and exposes its twelve required children (three
 * header images, seven text views, the share image and the continue button) as final typed fields.
 * Both inflate overloads feed the root into bind, which resolves every child by id against that
 * root before the constructor runs. The result is all-or-nothing: either each field is filled or
 * bind throws, naming the first child it could not find. getRoot hands back the same root that
 * bind received.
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
 * Quest game-over page: header images, the two score blocks, progress, share message, reward title and the buttons.
 */
public final class FragmentChristmasGameOverBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivHeaderBackground;

  public final ImageView imageHeader;

  public final ImageView gingerImageView;

  public final TextView tvTitleMain;

  public final TextView tvDescriptionMain;

  public final TextView tvTitleSecond;

  public final TextView tvDescriptionSecond;

  public final TextView tvBody;

  public final TextView tvShareMessage;

  public final TextView tvReward;

  public final ImageView ivShare;

  public final Button btContinue;

  /**
   * Assigns the references without validation, so direct callers must pass non-null views
   * themselves; bind does this checking for its own callers.
   */
  public FragmentChristmasGameOverBinding(ConstraintLayout rootView, ImageView ivHeaderBackground, ImageView imageHeader, ImageView gingerImageView, TextView tvTitleMain, TextView tvDescriptionMain, TextView tvTitleSecond, TextView tvDescriptionSecond, TextView tvBody, TextView tvShareMessage, TextView tvReward, ImageView ivShare, Button btContinue) {
    this.rootView = rootView;
    this.ivHeaderBackground = ivHeaderBackground;
    this.imageHeader = imageHeader;
    this.gingerImageView = gingerImageView;
    this.tvTitleMain = tvTitleMain;
    this.tvDescriptionMain = tvDescriptionMain;
    this.tvTitleSecond = tvTitleSecond;
    this.tvDescriptionSecond = tvDescriptionSecond;
    this.tvBody = tvBody;
    this.tvShareMessage = tvShareMessage;
    this.tvReward = tvReward;
    this.ivShare = ivShare;
    this.btContinue = btContinue;
  }

  @Override
  public final @NonNull View getRoot() {
    // Returns the root passed to bind, which the caller attaches or returns from its view-creation
    // step.
    return rootView;
  }

  @NonNull
  public static FragmentChristmasGameOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, which leaves the root detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChristmasGameOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself rather than the parent, which
    // bind requires; parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_christmas_game_over, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static FragmentChristmasGameOverBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // Each assignment to id comes before its lookup, so id always names the child that just
    // failed. For example, if tv_body is missing, the seven earlier children are found, id equals
    // R.id.tv_body, and the block is left before tv_share_message, tv_reward, iv_share or
    // bt_continue are looked up.
    missingId: {
      id = R.id.iv_header_background;
      ImageView ivHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBackground == null) {
        break missingId;
      }

      id = R.id.image_header;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.ginger_image_view;
      ImageView gingerImageView = ViewBindings.findChildViewById(rootView, id);
      if (gingerImageView == null) {
        break missingId;
      }

      id = R.id.tv_title_main;
      TextView tvTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMain == null) {
        break missingId;
      }

      id = R.id.tv_description_main;
      TextView tvDescriptionMain = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionMain == null) {
        break missingId;
      }

      id = R.id.tv_title_second;
      TextView tvTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecond == null) {
        break missingId;
      }

      id = R.id.tv_description_second;
      TextView tvDescriptionSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionSecond == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_share_message;
      TextView tvShareMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMessage == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.bt_continue;
      Button btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all twelve lookups, so a missing child
      // is reported even when the root has the wrong type.
      return new FragmentChristmasGameOverBinding((ConstraintLayout) rootView, ivHeaderBackground, imageHeader, gingerImageView, tvTitleMain, tvDescriptionMain, tvTitleSecond, tvDescriptionSecond, tvBody, tvShareMessage, tvReward, ivShare, btContinue);
    }
    // The name comes back as package:type/entry, so the earlier example produces a message ending
    // in id/tv_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
