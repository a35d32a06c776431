/*
 * Turns the profile header layout into typed references. inflate builds
 * R.layout.include_profile_header and hands the root to bind, which requires nine children and
 * passes them with the root to the constructor. IncludePersonStatsBinding also calls this bind on
 * the header embedded in its layout, so any id or type change here affects that screen as well.
 * All fields are fixed once built and point into one view tree.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the profile header: player picture and name, coins, experience, level and its progress
 * bar, shop and sign-out buttons.
 */
public final class IncludeProfileHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView personImage;

  public final TextView personNameTextView;

  public final Button logoutButton;

  public final ImageView shopAction;

  public final TextView coinsCount;

  /**
   * Filled from the view with id include_person_stats_view_21c, not from an id named after the
   * field.
   */
  public final TextView expCount;

  public final TextView playerLevelTextView;

  /**
   * levelBar is a ProgressBar and levelBarText is a separate TextView; nothing here links their
   * values.
   */
  public final ProgressBar levelBar;

  public final TextView levelBarText;

  /**
   * Takes the views in the order bind finds them and stores them as given, with no checks.
   */
  public IncludeProfileHeaderBinding(ConstraintLayout rootView, ImageView personImage, TextView personNameTextView, Button logoutButton, ImageView shopAction, TextView coinsCount, TextView expCount, TextView playerLevelTextView, ProgressBar levelBar, TextView levelBarText) {
    this.rootView = rootView;
    this.personImage = personImage;
    this.personNameTextView = personNameTextView;
    this.logoutButton = logoutButton;
    this.shopAction = shopAction;
    this.coinsCount = coinsCount;
    this.expCount = expCount;
    this.playerLevelTextView = playerLevelTextView;
    this.levelBar = levelBar;
    this.levelBarText = levelBarText;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on. The inflater only uses parent for layout parameters, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.include_profile_header, parent, false);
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
  public static IncludeProfileHeaderBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.personImage;
      // The generic result is cast to the declared type on assignment, so an id bound to a
      // different widget class throws ClassCastException rather than being reported as missing.
      ImageView personImage = ViewBindings.findChildViewById(rootView, id);
      if (personImage == null) {
        break missingId;
      }

      id = R.id.personNameTextView;
      TextView personNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (personNameTextView == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.shopAction;
      ImageView shopAction = ViewBindings.findChildViewById(rootView, id);
      if (shopAction == null) {
        break missingId;
      }

      id = R.id.coinsCount;
      TextView coinsCount = ViewBindings.findChildViewById(rootView, id);
      if (coinsCount == null) {
        break missingId;
      }

      id = R.id.include_person_stats_view_21c;
      // Same lookup pattern. If this view is missing, the message names
      // include_person_stats_view_21c, so a search for expCount will not find it.
      TextView expCount = ViewBindings.findChildViewById(rootView, id);
      if (expCount == null) {
        break missingId;
      }

      id = R.id.playerLevelTextView;
      TextView playerLevelTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerLevelTextView == null) {
        break missingId;
      }

      id = R.id.levelBar;
      ProgressBar levelBar = ViewBindings.findChildViewById(rootView, id);
      if (levelBar == null) {
        break missingId;
      }

      id = R.id.levelBarText;
      TextView levelBarText = ViewBindings.findChildViewById(rootView, id);
      if (levelBarText == null) {
        break missingId;
      }

      return new IncludeProfileHeaderBinding((ConstraintLayout) rootView, personImage, personNameTextView, logoutButton, shopAction, coinsCount, expCount, playerLevelTextView, levelBar, levelBarText);
    }
    // getResourceName turns the int id into its full name; for example, a missing levelBar yields
    // a message ending in id/levelBar. Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
