package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the quest reward dialog: the coin value, the reward action switcher with its share button, and the close button.
 */
public final class DialogQuestRewardBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView coinsValue;

  public final ViewSwitcher rewardAction;

  public final Button shareAction;

  public final Button close;

  public DialogQuestRewardBinding(LinearLayout rootView, TextView coinsValue, ViewSwitcher rewardAction, Button shareAction, Button close) {
    this.rootView = rootView;
    this.coinsValue = coinsValue;
    this.rewardAction = rewardAction;
    this.shareAction = shareAction;
    this.close = close;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quest_reward, parent, false);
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
  public static DialogQuestRewardBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.coins_value;
      TextView coinsValue = ViewBindings.findChildViewById(rootView, id);
      if (coinsValue == null) {
        break missingId;
      }

      id = R.id.reward_action;
      ViewSwitcher rewardAction = ViewBindings.findChildViewById(rootView, id);
      if (rewardAction == null) {
        break missingId;
      }

      id = R.id.share_action;
      Button shareAction = ViewBindings.findChildViewById(rootView, id);
      if (shareAction == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new DialogQuestRewardBinding((LinearLayout) rootView, coinsValue, rewardAction, shareAction, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
