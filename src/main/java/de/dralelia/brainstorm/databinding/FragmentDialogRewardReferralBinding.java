/*
 * Inflates the referral reward dialog and binds its share button and its OK button. inflate
 * creates the view tree, bind checks that both buttons exist and wraps them with the root, and
 * getRoot hands the root back.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the referral reward dialog: the share button and the OK button.
 */
public final class FragmentDialogRewardReferralBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button shareReward;

  public final Button okReferralComplete;

  /**
   * Takes the views as they are; bind is the path that proves they are non-null.
   */
  public FragmentDialogRewardReferralBinding(LinearLayout rootView, Button shareReward, Button okReferralComplete) {
    this.rootView = rootView;
    this.shareReward = shareReward;
    this.okReferralComplete = okReferralComplete;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRewardReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater does not turn the root's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRewardReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_reward_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRewardReferralBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs: each failed lookup breaks out with id still set
    // to the ID it tried. For example, a missing ok_referral_complete after share_reward was found
    // puts ok_referral_complete's name in the message.
    missingId: {
      id = R.id.share_reward;
      Button shareReward = ViewBindings.findChildViewById(rootView, id);
      if (shareReward == null) {
        break missingId;
      }

      id = R.id.ok_referral_complete;
      Button okReferralComplete = ViewBindings.findChildViewById(rootView, id);
      if (okReferralComplete == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new FragmentDialogRewardReferralBinding((LinearLayout) rootView, shareReward, okReferralComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
