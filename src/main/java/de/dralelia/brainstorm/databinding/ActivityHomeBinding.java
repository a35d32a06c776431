/*
 * Inflates activity_home and binds its LinearLayout root plus nine required children into public
 * final fields. inflate(inflater) delegates to the three-argument form, which inflates detached
 * and hands the root to bind. bind looks up each child by ID in a fixed order and either builds
 * the binding or throws, naming the first missing ID.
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
import de.dralelia.brainstorm.widget.SpecialOfferView;

/**
 * Binds the home screen: the main block with the play button and the secondary buttons below it.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the passed view to LinearLayout and throws
   * ClassCastException for any other type.
   */
  public final LinearLayout rootView;

  public final LinearLayout layout;

  public final SpecialOfferView specialOfferView;

  public final Button playButton;

  public final ImageView nightModeButton;

  public final TextView nightModePromoteLabel;

  public final LinearLayout secondaryLayout;

  public final Button disableAdsButton;

  public final Button shopButton;

  public final Button rateUsButton;

  public ActivityHomeBinding(LinearLayout rootView, LinearLayout layout, SpecialOfferView specialOfferView, Button playButton, ImageView nightModeButton, TextView nightModePromoteLabel, LinearLayout secondaryLayout, Button disableAdsButton, Button shopButton, Button rateUsButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.specialOfferView = specialOfferView;
    this.playButton = playButton;
    this.nightModeButton = nightModeButton;
    this.nightModePromoteLabel = nightModePromoteLabel;
    this.secondaryLayout = secondaryLayout;
    this.disableAdsButton = disableAdsButton;
    this.shopButton = shopButton;
    this.rateUsButton = rateUsButton;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its layout attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root, so bind never receives the
    // parent. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // missing one; only a run in which every child is found reaches the return.
    missingId: {
      id = R.id.layout;
      // findChildViewById searches the root's descendants and returns null when none has the ID;
      // the root itself is not matched.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.special_offer_view;
      SpecialOfferView specialOfferView = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferView == null) {
        break missingId;
      }

      id = R.id.play_button;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.night_mode_button;
      ImageView nightModeButton = ViewBindings.findChildViewById(rootView, id);
      if (nightModeButton == null) {
        break missingId;
      }

      id = R.id.night_mode_promote_label;
      TextView nightModePromoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (nightModePromoteLabel == null) {
        break missingId;
      }

      id = R.id.secondary_layout;
      LinearLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = R.id.disable_ads_button;
      Button disableAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (disableAdsButton == null) {
        break missingId;
      }

      id = R.id.shop_button;
      Button shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      id = R.id.rate_us_button;
      Button rateUsButton = ViewBindings.findChildViewById(rootView, id);
      if (rateUsButton == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root type surfaces as
      // ClassCastException rather than a missing-ID error.
      return new ActivityHomeBinding((LinearLayout) rootView, layout, specialOfferView, playButton, nightModeButton, nightModePromoteLabel, secondaryLayout, disableAdsButton, shopButton, rateUsButton);
    }
    // getResourceName turns the numeric ID into its full resource name, for example one ending in
    // id/shop_button when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
