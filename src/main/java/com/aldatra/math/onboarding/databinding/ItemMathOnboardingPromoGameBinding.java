/*
 * Binds a promo game card whose root LinearLayout contains an ImageView for the game picture and
 * two TextViews for its name and subtitle. inflate creates the card from its layout resource and
 * passes it to bind, adding it to a parent only on request. bind finds gameImageView, nameTextView
 * and subtitleTextView in that order. If one is missing, it throws with the full resource name of
 * the first absent view; otherwise it returns the binding with all three fields set.
 */
package com.aldatra.math.onboarding.databinding;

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
import com.aldatra.math.onboarding.R;

/**
 * Binds a promo game card: picture, name and subtitle.
 */
public final class ItemMathOnboardingPromoGameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView gameImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView subtitleTextView;

  public ItemMathOnboardingPromoGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView gameImageView, @NonNull TextView nameTextView, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.gameImageView = gameImageView;
    this.nameTextView = nameTextView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMathOnboardingPromoGameBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form suits callers that add the card themselves, such as an adapter; the
    // layout's root layout_ attributes are then not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMathOnboardingPromoGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to inflate while passing false lets it build matching layout params; addView
    // then attaches only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_math_onboarding_promo_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMathOnboardingPromoGameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id pointing at that view: if the name text is absent, id
    // equals R.id.nameTextView and subtitleTextView is never searched.
    missingId: {
      id = R.id.gameImageView;
      ImageView gameImageView = ViewBindings.findChildViewById(rootView, id);
      if (gameImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // All three views exist here; the root must be a LinearLayout for the cast to succeed.
      return new ItemMathOnboardingPromoGameBinding((LinearLayout) rootView, gameImageView, nameTextView, subtitleTextView);
    }
    // Turns the numeric id into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
