/*
 * Gives the all-levels-completed page typed access to its root LinearLayout and six children: two
 * images, a text view and three buttons. inflate creates the tree and passes its root to bind,
 * which also serves a tree built elsewhere. bind finds the children in declaration order and
 * builds the object only once all six are present; otherwise it throws naming the first missing
 * one.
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
 * Binds the all-levels-completed page: back controls, description, ad button and the cross-promo banner and button.
 */
public final class FragmentLevelsCompletedBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * back is an ImageView while backButton is a Button; each is looked up by its own id, so the
   * layout must contain both.
   */
  public final ImageView back;

  public final TextView descriptionTextView;

  public final Button adButton;

  public final Button backButton;

  public final ImageView crossBanner;

  public final Button crossPromoButton;

  /**
   * Arguments are stored unchecked; bind is the caller shown that guarantees none is null.
   */
  public FragmentLevelsCompletedBinding(LinearLayout rootView, ImageView back, TextView descriptionTextView, Button adButton, Button backButton, ImageView crossBanner, Button crossPromoButton) {
    this.rootView = rootView;
    this.back = back;
    this.descriptionTextView = descriptionTextView;
    this.adButton = adButton;
    this.backButton = backButton;
    this.crossBanner = crossBanner;
    this.crossPromoButton = crossPromoButton;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelsCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelsCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested; the root is added to parent by addView
    // below, which throws NullPointerException when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_levels_completed, parent, false);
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
  public static FragmentLevelsCompletedBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.ad_button;
      Button adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // If the first four views exist but cross_banner does not, id is R.id.cross_banner when the
      // block ends, and the cross-promo button is never searched for.
      id = R.id.cross_banner;
      ImageView crossBanner = ViewBindings.findChildViewById(rootView, id);
      if (crossBanner == null) {
        break missingId;
      }

      id = R.id.cross_promo_button;
      Button crossPromoButton = ViewBindings.findChildViewById(rootView, id);
      if (crossPromoButton == null) {
        break missingId;
      }

      return new FragmentLevelsCompletedBinding((LinearLayout) rootView, back, descriptionTextView, adButton, backButton, crossBanner, crossPromoButton);
    }
    // Only a break reaches this line, so id always refers to a view that was not found;
    // getResourceName turns it into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
