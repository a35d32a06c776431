/*
 * Binds the activity_sock_to_sock layout: a LinearLayout root with eight children, namely three
 * ImageViews, four TextViews and a RecyclerView. inflate turns the layout resource into a view
 * tree and passes its root to bind. bind resolves the children by id in field order and either
 * returns a complete binding or throws at the first absent view. getRoot returns that same root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the sock game screen: back, hint and time buttons, title, level, best score, timer and the board list.
 */
public final class ActivitySockToSockBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The binding only requires the view under back_button to be assignable to ImageView; nothing
   * here makes it clickable.
   */
  public final ImageView backButton;

  public final TextView titleText;

  public final TextView levelText;

  public final TextView bestScoreText;

  public final TextView timerText;

  public final ImageView hintButton;

  public final ImageView timeButton;

  /**
   * No adapter or layout manager is set in this class; it only holds the reference.
   */
  public final RecyclerView gameRecycler;

  /**
   * The arguments follow field order, and bind passes the views in the same order it looks them
   * up.
   */
  public ActivitySockToSockBinding(LinearLayout rootView, ImageView backButton, TextView titleText, TextView levelText, TextView bestScoreText, TextView timerText, ImageView hintButton, ImageView timeButton, RecyclerView gameRecycler) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.levelText = levelText;
    this.bestScoreText = bestScoreText;
    this.timerText = timerText;
    this.hintButton = hintButton;
    this.timeButton = timeButton;
    this.gameRecycler = gameRecycler;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySockToSockBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySockToSockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; with true, the inflater
    // would return parent instead.
    View root = inflater.inflate(R.layout.activity_sock_to_sock, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ActivitySockToSockBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      // This is the first lookup, so if it fails none of the other seven children are searched.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // level_text, best_score_text and timer_text are all TextViews, and each gets its own null
      // check, so the message names the exact one missing.
      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.best_score_text;
      TextView bestScoreText = ViewBindings.findChildViewById(rootView, id);
      if (bestScoreText == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.hint_button;
      ImageView hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.time_button;
      ImageView timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.game_recycler;
      RecyclerView gameRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gameRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here. A missing child is reported before a wrong
      // root type can throw ClassCastException.
      return new ActivitySockToSockBinding((LinearLayout) rootView, backButton, titleText, levelText, bestScoreText, timerText, hintButton, timeButton, gameRecycler);
    }
    // id still holds the value of the failed lookup. For example, a missing timer_text produces a
    // message ending in id/timer_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
