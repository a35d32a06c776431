package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the redesigned subscription screen: avatar, goal, progress rows, the two plans, trial switch and buttons.
 */
public final class ActivitySubscriptionTwoRedesignBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView close;

  public final ImageView ivAvatar;

  public final TextView tvWantImprove;

  public final View logicProgressView;

  public final View memoryProgressView;

  public final View speedProgressView;

  public final View mathProgressView;

  public final View problemSolvingProgressView;

  public final View criticalThinkingProgressView;

  public final LinearLayout starterSubscriptionContainer;

  public final ImageView starterIcon;

  public final TextView starterSubscriptionCompoundTitle;

  public final TextView starterSubscriptionBottom;

  public final TextView starterNote;

  public final LinearLayout premiumSubscriptionContainer;

  public final ImageView premiumIcon;

  public final TextView premiumSubscriptionCompoundTitle;

  public final TextView premiumSubscriptionBottom;

  public final TextView discountLabel;

  public final LinearLayout bottomContainer;

  public final LinearLayout trialContainer;

  public final CheckBox cbEnableTrial;

  public final Button btnBuy;

  public final TextView btnPrivacy;

  public final TextView btnTerms;

  public ActivitySubscriptionTwoRedesignBinding(LinearLayout rootView, ImageView close, ImageView ivAvatar, TextView tvWantImprove, View logicProgressView, View memoryProgressView, View speedProgressView, View mathProgressView, View problemSolvingProgressView, View criticalThinkingProgressView, LinearLayout starterSubscriptionContainer, ImageView starterIcon, TextView starterSubscriptionCompoundTitle, TextView starterSubscriptionBottom, TextView starterNote, LinearLayout premiumSubscriptionContainer, ImageView premiumIcon, TextView premiumSubscriptionCompoundTitle, TextView premiumSubscriptionBottom, TextView discountLabel, LinearLayout bottomContainer, LinearLayout trialContainer, CheckBox cbEnableTrial, Button btnBuy, TextView btnPrivacy, TextView btnTerms) {
    this.rootView = rootView;
    this.close = close;
    this.ivAvatar = ivAvatar;
    this.tvWantImprove = tvWantImprove;
    this.logicProgressView = logicProgressView;
    this.memoryProgressView = memoryProgressView;
    this.speedProgressView = speedProgressView;
    this.mathProgressView = mathProgressView;
    this.problemSolvingProgressView = problemSolvingProgressView;
    this.criticalThinkingProgressView = criticalThinkingProgressView;
    this.starterSubscriptionContainer = starterSubscriptionContainer;
    this.starterIcon = starterIcon;
    this.starterSubscriptionCompoundTitle = starterSubscriptionCompoundTitle;
    this.starterSubscriptionBottom = starterSubscriptionBottom;
    this.starterNote = starterNote;
    this.premiumSubscriptionContainer = premiumSubscriptionContainer;
    this.premiumIcon = premiumIcon;
    this.premiumSubscriptionCompoundTitle = premiumSubscriptionCompoundTitle;
    this.premiumSubscriptionBottom = premiumSubscriptionBottom;
    this.discountLabel = discountLabel;
    this.bottomContainer = bottomContainer;
    this.trialContainer = trialContainer;
    this.cbEnableTrial = cbEnableTrial;
    this.btnBuy = btnBuy;
    this.btnPrivacy = btnPrivacy;
    this.btnTerms = btnTerms;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionTwoRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionTwoRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription_two_redesign, parent, false);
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
  public static ActivitySubscriptionTwoRedesignBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_want_improve;
      TextView tvWantImprove = ViewBindings.findChildViewById(rootView, id);
      if (tvWantImprove == null) {
        break missingId;
      }

      id = R.id.logic_progress_view;
      View logicProgressView = ViewBindings.findChildViewById(rootView, id);
      if (logicProgressView == null) {
        break missingId;
      }

      id = R.id.memory_progress_view;
      View memoryProgressView = ViewBindings.findChildViewById(rootView, id);
      if (memoryProgressView == null) {
        break missingId;
      }

      id = R.id.speed_progress_view;
      View speedProgressView = ViewBindings.findChildViewById(rootView, id);
      if (speedProgressView == null) {
        break missingId;
      }

      id = R.id.math_progress_view;
      View mathProgressView = ViewBindings.findChildViewById(rootView, id);
      if (mathProgressView == null) {
        break missingId;
      }

      id = R.id.problem_solving_progress_view;
      View problemSolvingProgressView = ViewBindings.findChildViewById(rootView, id);
      if (problemSolvingProgressView == null) {
        break missingId;
      }

      id = R.id.critical_thinking_progress_view;
      View criticalThinkingProgressView = ViewBindings.findChildViewById(rootView, id);
      if (criticalThinkingProgressView == null) {
        break missingId;
      }

      id = R.id.starter_subscription_container;
      LinearLayout starterSubscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (starterSubscriptionContainer == null) {
        break missingId;
      }

      id = R.id.starter_icon;
      ImageView starterIcon = ViewBindings.findChildViewById(rootView, id);
      if (starterIcon == null) {
        break missingId;
      }

      id = R.id.starter_subscription_compound_title;
      TextView starterSubscriptionCompoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (starterSubscriptionCompoundTitle == null) {
        break missingId;
      }

      id = R.id.starter_subscription_bottom;
      TextView starterSubscriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (starterSubscriptionBottom == null) {
        break missingId;
      }

      id = R.id.starter_note;
      TextView starterNote = ViewBindings.findChildViewById(rootView, id);
      if (starterNote == null) {
        break missingId;
      }

      id = R.id.premium_subscription_container;
      LinearLayout premiumSubscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumSubscriptionContainer == null) {
        break missingId;
      }

      id = R.id.premium_icon;
      ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.premium_subscription_compound_title;
      TextView premiumSubscriptionCompoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumSubscriptionCompoundTitle == null) {
        break missingId;
      }

      id = R.id.premium_subscription_bottom;
      TextView premiumSubscriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (premiumSubscriptionBottom == null) {
        break missingId;
      }

      id = R.id.discount_label;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.trial_container;
      LinearLayout trialContainer = ViewBindings.findChildViewById(rootView, id);
      if (trialContainer == null) {
        break missingId;
      }

      id = R.id.cb_enable_trial;
      CheckBox cbEnableTrial = ViewBindings.findChildViewById(rootView, id);
      if (cbEnableTrial == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      TextView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      TextView btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      return new ActivitySubscriptionTwoRedesignBinding((LinearLayout) rootView, close, ivAvatar, tvWantImprove, logicProgressView, memoryProgressView, speedProgressView, mathProgressView, problemSolvingProgressView, criticalThinkingProgressView, starterSubscriptionContainer, starterIcon, starterSubscriptionCompoundTitle, starterSubscriptionBottom, starterNote, premiumSubscriptionContainer, premiumIcon, premiumSubscriptionCompoundTitle, premiumSubscriptionBottom, discountLabel, bottomContainer, trialContainer, cbEnableTrial, btnBuy, btnPrivacy, btnTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
