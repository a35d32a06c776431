/*
 * Gives typed, final references to the twenty-six required child views of the
 * activity_2048_gameplay_coins_redesign layout and its ConstraintLayout root. inflate builds the
 * tree and passes its root to bind. bind checks each child by id in a fixed order and builds the
 * binding only when every one is found. Both header variants, with suffixes 1 and 2, are required,
 * so a layout must carry both sets for bind to succeed. Several fields are read from ids whose
 * names differ from the field's, as noted at those fields.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import de.dralelia.brainstorm.gamenumbers.Main2048View;

/**
 * Binds the redesigned 2048 screen: both header variants, the board with its goal tile, boosters, clean buttons, the reward button and the tutorial overlay.
 */
public final class Activity2048GameplayCoinsRedesignBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, unlike the RelativeLayout root of the other 2048
   * bindings, so code that casts getRoot must use this type.
   */
  public final ConstraintLayout rootView;

  /**
   * backButtonRedesign1 and backButtonRedesign2 are separate required views, one per header
   * variant, read from back_button_redesign1 and back_button_redesign2.
   */
  public final ImageView backButtonRedesign1;

  /**
   * Read from the id third_booster_image, not from a pause-named id.
   */
  public final ImageView pauseButtonRedesign1;

  public final TextView tvScoreRedesign1;

  public final TextView tvHighScoreRedesign1;

  public final TextView tvDiamondsRedesign1;

  /**
   * Header 2 has its own container field, while header 1's views are bound one by one with no
   * container of their own.
   */
  public final LinearLayout headerRedesign2;

  public final ImageView backButtonRedesign2;

  /**
   * A FrameLayout read from the id panel_frame, while its header-1 counterpart is an ImageView.
   */
  public final FrameLayout pauseButtonRedesign2;

  public final TextView tvScoreRedesign2;

  public final TextView tvHighScoreRedesign2;

  public final TextView tvDiamondsRedesign2;

  /**
   * A plain View, so only View methods reach it without a cast; the goal text is a separate
   * TextView field.
   */
  public final View goalTileBackground;

  public final TextView goalTileText;

  public final ImageView cornerButton;

  public final ConstraintLayout gameplayContainer;

  public final Main2048View gameView;

  /**
   * Read from booster_back_button, the same id that activity_2048_gameplay binds as a BoosterView;
   * here the view must be an ImageView.
   */
  public final ImageView boosterBack;

  public final TextView boosterBackPrice;

  public final ImageView boosterClean;

  public final TextView boosterCleanPrice;

  /**
   * cancelCleanButton is read from first_action_button, and confirmCleanButton from
   * second_action_button.
   */
  public final MaterialButton cancelCleanButton;

  public final MaterialButton confirmCleanButton;

  /**
   * Uses the same ids, reward_video_button and reward_video_coins, as
   * activity_2048_gameplay_coins.
   */
  public final ImageView rewardVideoButton;

  public final TextView rewardVideoCoins;

  public final FrameLayout tutorialOverlay;

  public final LottieAnimationView tutorialAnimation;

  /**
   * Stores each view as given, with no checks; bind makes sure no child is null before calling it.
   */
  public Activity2048GameplayCoinsRedesignBinding(ConstraintLayout rootView, ImageView backButtonRedesign1, ImageView pauseButtonRedesign1, TextView tvScoreRedesign1, TextView tvHighScoreRedesign1, TextView tvDiamondsRedesign1, LinearLayout headerRedesign2, ImageView backButtonRedesign2, FrameLayout pauseButtonRedesign2, TextView tvScoreRedesign2, TextView tvHighScoreRedesign2, TextView tvDiamondsRedesign2, View goalTileBackground, TextView goalTileText, ImageView cornerButton, ConstraintLayout gameplayContainer, Main2048View gameView, ImageView boosterBack, TextView boosterBackPrice, ImageView boosterClean, TextView boosterCleanPrice, MaterialButton cancelCleanButton, MaterialButton confirmCleanButton, ImageView rewardVideoButton, TextView rewardVideoCoins, FrameLayout tutorialOverlay, LottieAnimationView tutorialAnimation) {
    this.rootView = rootView;
    this.backButtonRedesign1 = backButtonRedesign1;
    this.pauseButtonRedesign1 = pauseButtonRedesign1;
    this.tvScoreRedesign1 = tvScoreRedesign1;
    this.tvHighScoreRedesign1 = tvHighScoreRedesign1;
    this.tvDiamondsRedesign1 = tvDiamondsRedesign1;
    this.headerRedesign2 = headerRedesign2;
    this.backButtonRedesign2 = backButtonRedesign2;
    this.pauseButtonRedesign2 = pauseButtonRedesign2;
    this.tvScoreRedesign2 = tvScoreRedesign2;
    this.tvHighScoreRedesign2 = tvHighScoreRedesign2;
    this.tvDiamondsRedesign2 = tvDiamondsRedesign2;
    this.goalTileBackground = goalTileBackground;
    this.goalTileText = goalTileText;
    this.cornerButton = cornerButton;
    this.gameplayContainer = gameplayContainer;
    this.gameView = gameView;
    this.boosterBack = boosterBack;
    this.boosterBackPrice = boosterBackPrice;
    this.boosterClean = boosterClean;
    this.boosterCleanPrice = boosterCleanPrice;
    this.cancelCleanButton = cancelCleanButton;
    this.confirmCleanButton = confirmCleanButton;
    this.rewardVideoButton = rewardVideoButton;
    this.rewardVideoCoins = rewardVideoCoins;
    this.tutorialOverlay = tutorialOverlay;
    this.tutorialAnimation = tutorialAnimation;
  }

  /**
   * Returns the ConstraintLayout, widened to View as the ViewBinding contract requires.
   */
  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  /**
   * Shortcut for no parent and no attaching; the caller then owns placing the returned root.
   */
  @NonNull
  public static Activity2048GameplayCoinsRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity2048GameplayCoinsRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns this layout's root, not parent; passing parent
    // still gives the root layout params for that parent.
    View root = inflater.inflate(R.layout.activity_2048_gameplay_coins_redesign, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws while the root is already in
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static Activity2048GameplayCoinsRedesignBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // Lookups go in field order and stop at the first miss; a layout lacking both header_redesign2
    // and goal_tile_text reports only header_redesign2.
    missingId: {
      id = R.id.back_button_redesign1;
      ImageView backButtonRedesign1 = ViewBindings.findChildViewById(rootView, id);
      if (backButtonRedesign1 == null) {
        break missingId;
      }

      id = R.id.third_booster_image;
      ImageView pauseButtonRedesign1 = ViewBindings.findChildViewById(rootView, id);
      if (pauseButtonRedesign1 == null) {
        break missingId;
      }

      id = R.id.tv_score_redesign1;
      TextView tvScoreRedesign1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreRedesign1 == null) {
        break missingId;
      }

      id = R.id.tv_high_score_redesign1;
      TextView tvHighScoreRedesign1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHighScoreRedesign1 == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_redesign1;
      TextView tvDiamondsRedesign1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsRedesign1 == null) {
        break missingId;
      }

      id = R.id.header_redesign2;
      LinearLayout headerRedesign2 = ViewBindings.findChildViewById(rootView, id);
      if (headerRedesign2 == null) {
        break missingId;
      }

      id = R.id.back_button_redesign2;
      ImageView backButtonRedesign2 = ViewBindings.findChildViewById(rootView, id);
      if (backButtonRedesign2 == null) {
        break missingId;
      }

      id = R.id.panel_frame;
      FrameLayout pauseButtonRedesign2 = ViewBindings.findChildViewById(rootView, id);
      if (pauseButtonRedesign2 == null) {
        break missingId;
      }

      id = R.id.tv_score_redesign2;
      TextView tvScoreRedesign2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreRedesign2 == null) {
        break missingId;
      }

      id = R.id.tv_high_score_redesign2;
      TextView tvHighScoreRedesign2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHighScoreRedesign2 == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_redesign2;
      TextView tvDiamondsRedesign2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsRedesign2 == null) {
        break missingId;
      }

      // Typed as View, so any kind of view at goal_tile_background is accepted; at the typed
      // lookups, a view of the wrong class throws ClassCastException on assignment.
      id = R.id.goal_tile_background;
      View goalTileBackground = ViewBindings.findChildViewById(rootView, id);
      if (goalTileBackground == null) {
        break missingId;
      }

      id = R.id.goal_tile_text;
      TextView goalTileText = ViewBindings.findChildViewById(rootView, id);
      if (goalTileText == null) {
        break missingId;
      }

      id = R.id.corner_button;
      ImageView cornerButton = ViewBindings.findChildViewById(rootView, id);
      if (cornerButton == null) {
        break missingId;
      }

      // gameplayContainer and gameView are separate lookups from the root, so bind does not check
      // that the board sits inside this container.
      id = R.id.gameplay_container;
      ConstraintLayout gameplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameplayContainer == null) {
        break missingId;
      }

      id = R.id.game_view;
      Main2048View gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.booster_back_button;
      ImageView boosterBack = ViewBindings.findChildViewById(rootView, id);
      if (boosterBack == null) {
        break missingId;
      }

      id = R.id.booster_back_price;
      TextView boosterBackPrice = ViewBindings.findChildViewById(rootView, id);
      if (boosterBackPrice == null) {
        break missingId;
      }

      id = R.id.booster_clean_button;
      ImageView boosterClean = ViewBindings.findChildViewById(rootView, id);
      if (boosterClean == null) {
        break missingId;
      }

      id = R.id.booster_clean_price;
      TextView boosterCleanPrice = ViewBindings.findChildViewById(rootView, id);
      if (boosterCleanPrice == null) {
        break missingId;
      }

      id = R.id.first_action_button;
      MaterialButton cancelCleanButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelCleanButton == null) {
        break missingId;
      }

      id = R.id.second_action_button;
      MaterialButton confirmCleanButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmCleanButton == null) {
        break missingId;
      }

      id = R.id.reward_video_button;
      ImageView rewardVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardVideoButton == null) {
        break missingId;
      }

      id = R.id.reward_video_coins;
      TextView rewardVideoCoins = ViewBindings.findChildViewById(rootView, id);
      if (rewardVideoCoins == null) {
        break missingId;
      }

      id = R.id.tutorial_overlay;
      FrameLayout tutorialOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tutorialOverlay == null) {
        break missingId;
      }

      id = R.id.tutorial_animation;
      LottieAnimationView tutorialAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAnimation == null) {
        break missingId;
      }

      // Only reached when all twenty-six lookups succeeded; the arguments follow the constructor's
      // field order.
      return new Activity2048GameplayCoinsRedesignBinding((ConstraintLayout) rootView, backButtonRedesign1, pauseButtonRedesign1, tvScoreRedesign1, tvHighScoreRedesign1, tvDiamondsRedesign1, headerRedesign2, backButtonRedesign2, pauseButtonRedesign2, tvScoreRedesign2, tvHighScoreRedesign2, tvDiamondsRedesign2, goalTileBackground, goalTileText, cornerButton, gameplayContainer, gameView, boosterBack, boosterBackPrice, boosterClean, boosterCleanPrice, cancelCleanButton, confirmCleanButton, rewardVideoButton, rewardVideoCoins, tutorialOverlay, tutorialAnimation);
    }
    // id still holds the id of the failed lookup; getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
