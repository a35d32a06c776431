/*
 * Inflates or wraps the event reward dialog layout and keeps final references to its six required
 * children: the header image, the experience and coins texts, the badge image and title, and the
 * action button. Both inflate overloads hand a detached root to bind, which attaches it first when
 * asked. bind resolves children by id in a fixed order and constructs the binding only when every
 * one is present; otherwise it throws, naming the first absent id.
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
 * Event grand reward dialog: header image, experience and coins won, the badge with its title and the action button.
 */
public final class FragmentDialogChristmasRewardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView hintImageView;

  public final TextView experienceRewardTextView;

  public final TextView coinsRewardTextView;

  public final ImageView icBadge;

  public final TextView achievementBadgeTitle;

  public final Button button;

  /**
   * Assigns fields without validation; callers that bypass bind must supply non-null views
   * themselves.
   */
  public FragmentDialogChristmasRewardBinding(ConstraintLayout rootView, ImageView hintImageView, TextView experienceRewardTextView, TextView coinsRewardTextView, ImageView icBadge, TextView achievementBadgeTitle, Button button) {
    this.rootView = rootView;
    this.hintImageView = hintImageView;
    this.experienceRewardTextView = experienceRewardTextView;
    this.coinsRewardTextView = coinsRewardTextView;
    this.icBadge = icBadge;
    this.achievementBadgeTitle = achievementBadgeTitle;
    this.button = button;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogChristmasRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogChristmasRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, as bind needs; parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_dialog_christmas_reward, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static FragmentDialogChristmasRewardBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // Lookups follow field order. For example, if ic_badge is missing, three lookups succeed, id
    // holds R.id.ic_badge, and achievement_badge_title and button are never looked up.
    missingId: {
      id = R.id.hint_image_view;
      ImageView hintImageView = ViewBindings.findChildViewById(rootView, id);
      if (hintImageView == null) {
        break missingId;
      }

      id = R.id.experience_reward_text_view;
      TextView experienceRewardTextView = ViewBindings.findChildViewById(rootView, id);
      if (experienceRewardTextView == null) {
        break missingId;
      }

      id = R.id.coins_reward_text_view;
      TextView coinsRewardTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinsRewardTextView == null) {
        break missingId;
      }

      id = R.id.ic_badge;
      ImageView icBadge = ViewBindings.findChildViewById(rootView, id);
      if (icBadge == null) {
        break missingId;
      }

      id = R.id.achievement_badge_title;
      TextView achievementBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (achievementBadgeTitle == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // All six lookups finish before this cast, so a missing child takes precedence over a wrong
      // root type.
      return new FragmentDialogChristmasRewardBinding((ConstraintLayout) rootView, hintImageView, experienceRewardTextView, coinsRewardTextView, icBadge, achievementBadgeTitle, button);
    }
    // The resource name has the form package:type/entry, so the example above ends in id/ic_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
