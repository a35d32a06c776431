/*
 * Binds the onboarding paywall layout to twenty-one child views: a close image, a promo game list,
 * feature and label texts, a plan switch, a monthly card with its badge, icon, price row and
 * texts, a lifetime card with its icon and yearly texts, a discount label, a start button, and the
 * two legal texts. Either inflate overload inflates the layout and calls bind. bind looks each
 * child up by id in the order the fields are declared and builds the binding only when all are
 * found. The first absent id stops the search and is reported in a NullPointerException, so any
 * binding returned has every field set.
 */
package com.aldatra.math.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatra.math.onboarding.R;

/**
 * Binds the onboarding paywall: promo games, the two plan cards, plan switch, start and close buttons, legal links.
 */
public final class FragmentMathOnboardingSubscriptionBinding implements ViewBinding {
  /**
   * Root of the layout; bind stores the incoming view here after casting it to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * closeButton is an ImageView, not a Button, so code that handles it has only ImageView and View
   * methods to work with.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * The RecyclerView for promo games is only located here; its adapter and layout manager must be
   * set by the caller.
   */
  @NonNull
  public final RecyclerView promoGamesList;

  @NonNull
  public final TextView whatYouGetLabel;

  @NonNull
  public final TextView monthlyFeatureText;

  /**
   * planSwitch is an AppCompat SwitchCompat, so the lookup fails if the layout puts a different
   * view type under this id.
   */
  @NonNull
  public final SwitchCompat planSwitch;

  /**
   * monthlyCard and monthlyContainer are two distinct LinearLayouts with separate ids. Changing
   * the visuals of one does not affect the view the other field points to.
   */
  @NonNull
  public final LinearLayout monthlyCard;

  @NonNull
  public final LinearLayout monthlyContainer;

  @NonNull
  public final TextView monthlyBadge;

  @NonNull
  public final ImageView monthlySelectedIcon;

  /**
   * The monthly price row has a container, a Space and two texts. All four are required, including
   * the Space, which has no content of its own.
   */
  @NonNull
  public final LinearLayout monthlyPriceContainer;

  @NonNull
  public final Space monthlyPriceSpace;

  @NonNull
  public final TextView monthlyPeriodText;

  @NonNull
  public final TextView monthlyDiscountText;

  /**
   * The lifetime card is bound through only its LinearLayout and its selected icon; the yearly
   * period and discount texts are separate fields found by their own ids.
   */
  @NonNull
  public final LinearLayout lifetimeCard;

  @NonNull
  public final ImageView lifetimeSelectedIcon;

  @NonNull
  public final TextView yearlyPeriodText;

  @NonNull
  public final TextView yearlyDiscountText;

  /**
   * discountLabel is independent of the monthly and yearly discount texts, so callers update it
   * separately.
   */
  @NonNull
  public final TextView discountLabel;

  /**
   * startButton is the only android.widget.Button in this binding; the other clickable views are
   * image or text views.
   */
  @NonNull
  public final Button startButton;

  /**
   * termsOfUseText and privacyPolicyText are plain TextViews and the last two views bind looks
   * for, so any earlier missing view stops the search before them.
   */
  @NonNull
  public final TextView termsOfUseText;

  @NonNull
  public final TextView privacyPolicyText;

  /**
   * Assigns each of the twenty-two arguments to its field in order without checking; only bind
   * guarantees none are missing.
   */
  public FragmentMathOnboardingSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull RecyclerView promoGamesList, @NonNull TextView whatYouGetLabel, @NonNull TextView monthlyFeatureText, @NonNull SwitchCompat planSwitch, @NonNull LinearLayout monthlyCard, @NonNull LinearLayout monthlyContainer, @NonNull TextView monthlyBadge, @NonNull ImageView monthlySelectedIcon, @NonNull LinearLayout monthlyPriceContainer, @NonNull Space monthlyPriceSpace, @NonNull TextView monthlyPeriodText, @NonNull TextView monthlyDiscountText, @NonNull LinearLayout lifetimeCard, @NonNull ImageView lifetimeSelectedIcon, @NonNull TextView yearlyPeriodText, @NonNull TextView yearlyDiscountText, @NonNull TextView discountLabel, @NonNull Button startButton, @NonNull TextView termsOfUseText, @NonNull TextView privacyPolicyText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.promoGamesList = promoGamesList;
    this.whatYouGetLabel = whatYouGetLabel;
    this.monthlyFeatureText = monthlyFeatureText;
    this.planSwitch = planSwitch;
    this.monthlyCard = monthlyCard;
    this.monthlyContainer = monthlyContainer;
    this.monthlyBadge = monthlyBadge;
    this.monthlySelectedIcon = monthlySelectedIcon;
    this.monthlyPriceContainer = monthlyPriceContainer;
    this.monthlyPriceSpace = monthlyPriceSpace;
    this.monthlyPeriodText = monthlyPeriodText;
    this.monthlyDiscountText = monthlyDiscountText;
    this.lifetimeCard = lifetimeCard;
    this.lifetimeSelectedIcon = lifetimeSelectedIcon;
    this.yearlyPeriodText = yearlyPeriodText;
    this.yearlyDiscountText = yearlyDiscountText;
    this.discountLabel = discountLabel;
    this.startButton = startButton;
    this.termsOfUseText = termsOfUseText;
    this.privacyPolicyText = privacyPolicyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets layout parameters only once it is added to a
   * container.
   */
  @NonNull
  public static FragmentMathOnboardingSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMathOnboardingSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so it returns the layout root rather than the parent,
    // and bind searches that root. The parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_math_onboarding_subscription, parent, false);
    // Attaching happens only on request, and a true attachToParent with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMathOnboardingSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and each sets id first. If monthlyBadge is missing, the seven
    // views found before it are discarded, the thirteen after it are never searched, and id still
    // holds R.id.monthlyBadge. Each lookup searches the whole tree under the root, so views nested
    // inside the cards are still found.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.promoGamesList;
      RecyclerView promoGamesList = ViewBindings.findChildViewById(rootView, id);
      if (promoGamesList == null) {
        break missingId;
      }

      id = R.id.whatYouGetLabel;
      TextView whatYouGetLabel = ViewBindings.findChildViewById(rootView, id);
      if (whatYouGetLabel == null) {
        break missingId;
      }

      id = R.id.monthlyFeatureText;
      TextView monthlyFeatureText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyFeatureText == null) {
        break missingId;
      }

      id = R.id.planSwitch;
      SwitchCompat planSwitch = ViewBindings.findChildViewById(rootView, id);
      if (planSwitch == null) {
        break missingId;
      }

      id = R.id.monthlyCard;
      LinearLayout monthlyCard = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCard == null) {
        break missingId;
      }

      id = R.id.monthlyContainer;
      LinearLayout monthlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthlyContainer == null) {
        break missingId;
      }

      id = R.id.monthlyBadge;
      TextView monthlyBadge = ViewBindings.findChildViewById(rootView, id);
      if (monthlyBadge == null) {
        break missingId;
      }

      id = R.id.monthlySelectedIcon;
      ImageView monthlySelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (monthlySelectedIcon == null) {
        break missingId;
      }

      id = R.id.monthlyPriceContainer;
      LinearLayout monthlyPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPriceContainer == null) {
        break missingId;
      }

      id = R.id.monthlyPriceSpace;
      Space monthlyPriceSpace = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPriceSpace == null) {
        break missingId;
      }

      id = R.id.monthlyPeriodText;
      TextView monthlyPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPeriodText == null) {
        break missingId;
      }

      id = R.id.monthlyDiscountText;
      TextView monthlyDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyDiscountText == null) {
        break missingId;
      }

      id = R.id.lifetimeCard;
      LinearLayout lifetimeCard = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeCard == null) {
        break missingId;
      }

      id = R.id.lifetimeSelectedIcon;
      ImageView lifetimeSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeSelectedIcon == null) {
        break missingId;
      }

      id = R.id.yearlyPeriodText;
      TextView yearlyPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPeriodText == null) {
        break missingId;
      }

      id = R.id.yearlyDiscountText;
      TextView yearlyDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (yearlyDiscountText == null) {
        break missingId;
      }

      id = R.id.discountLabel;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.termsOfUseText;
      TextView termsOfUseText = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseText == null) {
        break missingId;
      }

      id = R.id.privacyPolicyText;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twenty-one lookups succeed, so a wrongly
      // typed root throws ClassCastException rather than the missing-view error.
      return new FragmentMathOnboardingSubscriptionBinding((LinearLayout) rootView, closeButton, promoGamesList, whatYouGetLabel, monthlyFeatureText, planSwitch, monthlyCard, monthlyContainer, monthlyBadge, monthlySelectedIcon, monthlyPriceContainer, monthlyPriceSpace, monthlyPeriodText, monthlyDiscountText, lifetimeCard, lifetimeSelectedIcon, yearlyPeriodText, yearlyDiscountText, discountLabel, startButton, termsOfUseText, privacyPolicyText);
    }
    // Resolves the failing id to a full resource name such as package:id/startButton, so the
    // thrown message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
