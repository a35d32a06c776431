/*
 * Binds the base_layout_2048_with_title layout: a LinearLayout root with four ImageViews and two
 * TextViews. inflate builds the tree and delegates to bind. bind finds each child by id in
 * declaration order and throws on the first one missing. getRoot exposes the root for the caller
 * to place.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the 2048 title bar: back buttons, title, coin count, the buy button and the tutorial button.
 */
public final class BaseLayout2048WithTitleBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Both back views are required, under the distinct ids button_toolbar_back and
   * button_toolbar_back2; bind fails if either is absent.
   */
  public final ImageView buttonToolbarBack;

  public final ImageView buttonToolbarBack2;

  public final TextView title;

  public final TextView coinsCount;

  /**
   * This field is bound from buy_elixirs and must be an ImageView.
   */
  public final ImageView buyElixirs;

  public final ImageView tutorialButton;

  /**
   * The argument order matches field order and the order of the lookups in bind.
   */
  public BaseLayout2048WithTitleBinding(LinearLayout rootView, ImageView buttonToolbarBack, ImageView buttonToolbarBack2, TextView title, TextView coinsCount, ImageView buyElixirs, ImageView tutorialButton) {
    this.rootView = rootView;
    this.buttonToolbarBack = buttonToolbarBack;
    this.buttonToolbarBack2 = buttonToolbarBack2;
    this.title = title;
    this.coinsCount = coinsCount;
    this.buyElixirs = buyElixirs;
    this.tutorialButton = tutorialButton;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayout2048WithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false yields a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayout2048WithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.base_layout_2048_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any manual attach, and the result is the same either way.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static BaseLayout2048WithTitleBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      // This is the first lookup. If it is missing, the error names button_toolbar_back even when
      // later views are also absent.
      id = R.id.button_toolbar_back;
      ImageView buttonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack == null) {
        break missingId;
      }

      id = R.id.button_toolbar_back2;
      ImageView buttonToolbarBack2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonToolbarBack2 == null) {
        break missingId;
      }

      // The id named title is resolved like the rest, and a TextView is required there.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.coins_count;
      TextView coinsCount = ViewBindings.findChildViewById(rootView, id);
      if (coinsCount == null) {
        break missingId;
      }

      id = R.id.buy_elixirs;
      ImageView buyElixirs = ViewBindings.findChildViewById(rootView, id);
      if (buyElixirs == null) {
        break missingId;
      }

      id = R.id.tutorial_button;
      ImageView tutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialButton == null) {
        break missingId;
      }

      // The root becomes a LinearLayout only after all six children are confirmed.
      return new BaseLayout2048WithTitleBinding((LinearLayout) rootView, buttonToolbarBack, buttonToolbarBack2, title, coinsCount, buyElixirs, tutorialButton);
    }
    // This line is reached only through a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
