package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the daily quests dialog: the quest list, the reroll link, the claim, confirm, regenerate and finish buttons.
 */
public final class DialogDailyQuestsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView rvQuests;

  public final TextView btnReroll;

  public final Button claim;

  public final Button confirm;

  public final Button btnRegenerate;

  public final Button btnFinishDailies;

  public DialogDailyQuestsBinding(LinearLayout rootView, RecyclerView rvQuests, TextView btnReroll, Button claim, Button confirm, Button btnRegenerate, Button btnFinishDailies) {
    this.rootView = rootView;
    this.rvQuests = rvQuests;
    this.btnReroll = btnReroll;
    this.claim = claim;
    this.confirm = confirm;
    this.btnRegenerate = btnRegenerate;
    this.btnFinishDailies = btnFinishDailies;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyQuestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyQuestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_daily_quests, parent, false);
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
  public static DialogDailyQuestsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.rv_quests;
      RecyclerView rvQuests = ViewBindings.findChildViewById(rootView, id);
      if (rvQuests == null) {
        break missingId;
      }

      id = R.id.btn_reroll;
      TextView btnReroll = ViewBindings.findChildViewById(rootView, id);
      if (btnReroll == null) {
        break missingId;
      }

      id = R.id.claim;
      Button claim = ViewBindings.findChildViewById(rootView, id);
      if (claim == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.btn_regenerate;
      Button btnRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnRegenerate == null) {
        break missingId;
      }

      id = R.id.btn_finish_dailies;
      Button btnFinishDailies = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishDailies == null) {
        break missingId;
      }

      return new DialogDailyQuestsBinding((LinearLayout) rootView, rvQuests, btnReroll, claim, confirm, btnRegenerate, btnFinishDailies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
