/*
 * Gives the after-subscription offer screen typed access to nine child views: a background
 * container, six text views and two buttons. inflate turns the layout into views and passes its
 * root to bind. bind looks each child up by id in the order the fields are declared and constructs
 * the binding only if every lookup succeeds; the first absent id ends the search with a
 * NullPointerException that names it. The root is kept as a LinearLayout, and getRoot returns it
 * to whatever hosts the screen.
 */
package com.aldatra.math.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatra.math.onboarding.R;

/**
 * Binds the after-subscription offer: texts, discount, purchase and close buttons.
 */
public final class FragmentMathOnboardingAfterSubscriptionBinding implements ViewBinding {
  /**
   * The outermost view of the layout; bind casts the view it is given to LinearLayout before
   * storing it here.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A FrameLayout child that bind requires like every other view, even though it is a container
   * and not a text or button.
   */
  @NonNull
  public final FrameLayout backgroundContainer;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * There are two discount text views, one for the percent and one for the discount text. Each is
   * found under its own id, so swapping them in the layout swaps what callers update.
   */
  @NonNull
  public final TextView discountPercentTextView;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final TextView tvShowTextView;

  @NonNull
  public final TextView paywallTextView;

  /**
   * purchaseButton and closeButton are plain Buttons and are the last two views bind looks for, so
   * a layout missing only the close button still fails after the other eight lookups have
   * succeeded.
   */
  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final Button closeButton;

  /**
   * Assigns fields one to one with no checks; only bind enforces that every view exists.
   */
  public FragmentMathOnboardingAfterSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backgroundContainer, @NonNull TextView titleTextView, @NonNull TextView subtitleTextView, @NonNull TextView discountPercentTextView, @NonNull TextView discountTextView, @NonNull TextView tvShowTextView, @NonNull TextView paywallTextView, @NonNull Button purchaseButton, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.discountPercentTextView = discountPercentTextView;
    this.discountTextView = discountTextView;
    this.tvShowTextView = tvShowTextView;
    this.paywallTextView = paywallTextView;
    this.purchaseButton = purchaseButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMathOnboardingAfterSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so it returns the layout root rather than the parent, then calls
   * addView itself. The parent still lends layout parameters when it is non-null, but
   * attachToParent set to true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentMathOnboardingAfterSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_math_onboarding_after_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views under rootView, not rootView itself. A root that is not a
   * LinearLayout fails the cast only after all nine lookups pass.
   */
  @NonNull
  public static FragmentMathOnboardingAfterSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when the block is left early it still holds the id
    // that was not found. For example, if paywallTextView is absent, the six views before it are
    // discarded and the purchase and close buttons are never searched.
    missingId: {
      id = R.id.backgroundContainer;
      FrameLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.discountPercentTextView;
      TextView discountPercentTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentTextView == null) {
        break missingId;
      }

      id = R.id.discountTextView;
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.tvShowTextView;
      TextView tvShowTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTextView == null) {
        break missingId;
      }

      id = R.id.paywallTextView;
      TextView paywallTextView = ViewBindings.findChildViewById(rootView, id);
      if (paywallTextView == null) {
        break missingId;
      }

      id = R.id.purchaseButton;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new FragmentMathOnboardingAfterSubscriptionBinding((LinearLayout) rootView, backgroundContainer, titleTextView, subtitleTextView, discountPercentTextView, discountTextView, tvShowTextView, paywallTextView, purchaseButton, closeButton);
    }
    // Resolves the failing id to its full resource name so the message reads like
    // package:id/closeButton instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
