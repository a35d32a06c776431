/*
 * Gives typed, final references to the twenty required child views of the
 * activity_2048_gameplay_coins layout, plus its RelativeLayout root. inflate creates the view tree
 * from that layout and passes the root to bind; bind is also the entry point for a tree that
 * already exists. bind checks the children one by one in a fixed order and builds the binding only
 * when all of them were found, so a binding in hand never holds a null child. A missing view, or a
 * root of another type, ends bind with an exception instead of a partial binding.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;
import com.airbnb.lottie.LottieAnimationView;
import de.dralelia.brainstorm.gamenumbers.Main2048View;

/**
 * Binds the 2048 coins screen: scores, board, booster and action buttons, the tooltip frame and the tutorial overlay.
 */
public final class Activity2048GameplayCoinsBinding implements ViewBinding {
  /**
   * Top of the layout; getRoot returns it, and bind casts the passed root to this type.
   */
  public final RelativeLayout rootView;

  public final LinearLayout layoutScore;

  public final TextView scoreText;

  public final LinearLayout layoutBestScore;

  public final TextView highScoreText;

  /**
   * Uses the same id, content_container, as activity_2048_gameplay does for its content frame.
   */
  public final FrameLayout contentContainer;

  public final Main2048View gameView;

  public final ImageView undoMove;

  public final TextView undoMovesLeft;

  public final TextView backBoosterPrice;

  public final ImageView doneButton;

  public final TextView cleanBoosterPrice;

  /**
   * Bound from the id unmarkAll, written in camel case in the layout, as is markedTile's id
   * markedTile.
   */
  public final ImageView unmarkAll;

  public final ImageView markedTile;

  public final ImageView rewardVideoButton;

  public final TextView rewardVideoCoins;

  public final Button moveBackButton;

  public final Button restartButton;

  public final FrameLayout tooltipContainer;

  public final FrameLayout tutorialOverlay;

  public final LottieAnimationView tutorialAnimation;

  /**
   * Stores every view as given, without checks; bind is what guarantees the children are non-null
   * before it calls this.
   */
  public Activity2048GameplayCoinsBinding(RelativeLayout rootView, LinearLayout layoutScore, TextView scoreText, LinearLayout layoutBestScore, TextView highScoreText, FrameLayout contentContainer, Main2048View gameView, ImageView undoMove, TextView undoMovesLeft, TextView backBoosterPrice, ImageView doneButton, TextView cleanBoosterPrice, ImageView unmarkAll, ImageView markedTile, ImageView rewardVideoButton, TextView rewardVideoCoins, Button moveBackButton, Button restartButton, FrameLayout tooltipContainer, FrameLayout tutorialOverlay, LottieAnimationView tutorialAnimation) {
    this.rootView = rootView;
    this.layoutScore = layoutScore;
    this.scoreText = scoreText;
    this.layoutBestScore = layoutBestScore;
    this.highScoreText = highScoreText;
    this.contentContainer = contentContainer;
    this.gameView = gameView;
    this.undoMove = undoMove;
    this.undoMovesLeft = undoMovesLeft;
    this.backBoosterPrice = backBoosterPrice;
    this.doneButton = doneButton;
    this.cleanBoosterPrice = cleanBoosterPrice;
    this.unmarkAll = unmarkAll;
    this.markedTile = markedTile;
    this.rewardVideoButton = rewardVideoButton;
    this.rewardVideoCoins = rewardVideoCoins;
    this.moveBackButton = moveBackButton;
    this.restartButton = restartButton;
    this.tooltipContainer = tooltipContainer;
    this.tutorialOverlay = tutorialOverlay;
    this.tutorialAnimation = tutorialAnimation;
  }

  /**
   * Always returns the rootView given to the constructor, typed as the ViewBinding contract's
   * View.
   */
  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with parent null and no attaching; the root is then built
   * without parent layout params and is left for the caller to place.
   */
  @NonNull
  public static Activity2048GameplayCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity2048GameplayCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true; that keeps the return value the
    // layout root, while parent still shapes its layout params, and attaching is done just below.
    View root = inflater.inflate(R.layout.activity_2048_gameplay_coins, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static Activity2048GameplayCoinsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // The checks follow the field order below and stop at the first miss: with score_text and
    // restart_button both absent, only score_text is reported.
    missingId: {
      id = R.id.layout_score;
      LinearLayout layoutScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutScore == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.layout_best_score;
      LinearLayout layoutBestScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutBestScore == null) {
        break missingId;
      }

      id = R.id.high_score_text;
      TextView highScoreText = ViewBindings.findChildViewById(rootView, id);
      if (highScoreText == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.game_view;
      // The lookup returns whatever type the caller asks for, so a view at game_view that is not a
      // Main2048View throws ClassCastException on this assignment rather than the missing-view
      // error.
      Main2048View gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.undo_move;
      ImageView undoMove = ViewBindings.findChildViewById(rootView, id);
      if (undoMove == null) {
        break missingId;
      }

      id = R.id.undo_moves_left;
      TextView undoMovesLeft = ViewBindings.findChildViewById(rootView, id);
      if (undoMovesLeft == null) {
        break missingId;
      }

      id = R.id.back_booster_price;
      TextView backBoosterPrice = ViewBindings.findChildViewById(rootView, id);
      if (backBoosterPrice == null) {
        break missingId;
      }

      id = R.id.done_button;
      ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.clean_booster_price;
      TextView cleanBoosterPrice = ViewBindings.findChildViewById(rootView, id);
      if (cleanBoosterPrice == null) {
        break missingId;
      }

      id = R.id.unmarkAll;
      ImageView unmarkAll = ViewBindings.findChildViewById(rootView, id);
      if (unmarkAll == null) {
        break missingId;
      }

      id = R.id.markedTile;
      ImageView markedTile = ViewBindings.findChildViewById(rootView, id);
      if (markedTile == null) {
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

      id = R.id.move_back_button;
      Button moveBackButton = ViewBindings.findChildViewById(rootView, id);
      if (moveBackButton == null) {
        break missingId;
      }

      id = R.id.restart_button;
      Button restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.tooltip_container;
      FrameLayout tooltipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainer == null) {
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

      // Only reached when all twenty lookups succeeded; the arguments follow the constructor's
      // field order.
      return new Activity2048GameplayCoinsBinding((RelativeLayout) rootView, layoutScore, scoreText, layoutBestScore, highScoreText, contentContainer, gameView, undoMove, undoMovesLeft, backBoosterPrice, doneButton, cleanBoosterPrice, unmarkAll, markedTile, rewardVideoButton, rewardVideoCoins, moveBackButton, restartButton, tooltipContainer, tutorialOverlay, tutorialAnimation);
    }
    // id is left at the value of the failed lookup, and getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
