/*
 * Inflates the second daily quests layout and gathers its root and thirteen child views into a
 * holder whose references stay fixed after construction. Both inflate overloads feed bind, which
 * resolves each id once in declaration order and only then calls the constructor. Several ids
 * here, such as time_left, countdown, claim and confirm, are also bound by
 * DialogDailyQuestsBinding; each binding searches only below its own root, so a shared R.id value
 * causes no mix-up.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;
import de.dralelia.brainstorm.views.CountDownView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Daily quests dialog of the second design: quest list, progress, countdowns and the confirm and claim buttons.
 */
public final class DialogDailyQuestsV2Binding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * An ImageView here, while DialogHintBinding binds the same close_button id as a Button; the
   * field type, not the id, decides what the layout must hold.
   */
  public final ImageView closeButton;

  public final TextView rewardNote;

  public final RecyclerView questsList;

  /**
   * Found from rootView like every other child, so levelsProgress does not depend on this
   * container's reference, even if it sits inside it.
   */
  public final LinearLayout progressContainer;

  public final ProgressBar levelsProgress;

  public final TextView timeLeft;

  public final CountDownView countdown;

  public final TextView untilNext;

  public final CountDownView noQuestsCountDown;

  public final ViewFlipper stateFlipper;

  public final TextView detailsLink;

  public final Button confirm;

  public final Button claim;

  /**
   * Keeps the given references without checks; bind calls it only after all thirteen lookups
   * returned a view.
   */
  public DialogDailyQuestsV2Binding(LinearLayout rootView, ImageView closeButton, TextView rewardNote, RecyclerView questsList, LinearLayout progressContainer, ProgressBar levelsProgress, TextView timeLeft, CountDownView countdown, TextView untilNext, CountDownView noQuestsCountDown, ViewFlipper stateFlipper, TextView detailsLink, Button confirm, Button claim) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rewardNote = rewardNote;
    this.questsList = questsList;
    this.progressContainer = progressContainer;
    this.levelsProgress = levelsProgress;
    this.timeLeft = timeLeft;
    this.countdown = countdown;
    this.untilNext = untilNext;
    this.noQuestsCountDown = noQuestsCountDown;
    this.stateFlipper = stateFlipper;
    this.detailsLink = detailsLink;
    this.confirm = confirm;
    this.claim = claim;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyQuestsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent: no parent-derived layout params and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyQuestsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the layout's root; parent only shapes layout
    // params here, and attaching follows by hand.
    View root = inflater.inflate(R.layout.dialog_daily_quests_v2, parent, false);
    // A true flag with a null parent fails at addView; since adding precedes bind, the root stays
    // in parent when a lookup throws.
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
  public static DialogDailyQuestsV2Binding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // The first missing id in this sequence is reported: if reward_note and claim are both absent,
    // the message names reward_note, which is tried second.
    missingId: {
      id = R.id.close_button;
      // Type comes from the target variable, so a close_button of another class triggers
      // ClassCastException on this line, not a null result.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reward_note;
      TextView rewardNote = ViewBindings.findChildViewById(rootView, id);
      if (rewardNote == null) {
        break missingId;
      }

      id = R.id.quests_list;
      RecyclerView questsList = ViewBindings.findChildViewById(rootView, id);
      if (questsList == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.levels_progress;
      ProgressBar levelsProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelsProgress == null) {
        break missingId;
      }

      id = R.id.time_left;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.countdown;
      CountDownView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.until_next;
      TextView untilNext = ViewBindings.findChildViewById(rootView, id);
      if (untilNext == null) {
        break missingId;
      }

      id = R.id.no_quests_count_down;
      CountDownView noQuestsCountDown = ViewBindings.findChildViewById(rootView, id);
      if (noQuestsCountDown == null) {
        break missingId;
      }

      id = R.id.state_flipper;
      ViewFlipper stateFlipper = ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      id = R.id.details_link;
      TextView detailsLink = ViewBindings.findChildViewById(rootView, id);
      if (detailsLink == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.claim;
      Button claim = ViewBindings.findChildViewById(rootView, id);
      if (claim == null) {
        break missingId;
      }

      // Only reached once every lookup succeeded; the LinearLayout cast of rootView is the last
      // check made.
      return new DialogDailyQuestsV2Binding((LinearLayout) rootView, closeButton, rewardNote, questsList, progressContainer, levelsProgress, timeLeft, countdown, untilNext, noQuestsCountDown, stateFlipper, detailsLink, confirm, claim);
    }
    // The name comes back in package:type/entry form, so a missing claim view gives a message
    // ending in id/claim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
