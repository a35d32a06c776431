/*
 * Turns the activity_math_crossword layout into one object holding typed references to its
 * FrameLayout root and sixteen named child views. These include the game board, its controls and
 * the views for the completion overlay. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each child in a fixed order, from game_view through level_num. It
 * builds the binding only if all sixteen are found; otherwise it throws for the first missing
 * view. All fields are final and set once by the constructor.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.ui.math_crossword.ui.MathCrosswordGameView;

/**
 * Binds the math crossword screen: top bar with back, level and lives, the board, the board
 * controls and the level-complete overlay.
 */
public final class ActivityMathCrosswordBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * The custom MathCrosswordGameView; it must be declared with that class or a subclass, since the
   * lookup result is cast to it.
   */
  public final MathCrosswordGameView gameView;

  public final ImageView backButton;

  public final TextView uiLevel;

  /**
   * A RecyclerView, so its contents come from an adapter set elsewhere, not from this binding.
   */
  public final RecyclerView otherLivesList;

  public final ImageView undoButton;

  /**
   * A FrameLayout, not a number; the count's text is held separately in undoCountText.
   */
  public final FrameLayout undoCount;

  public final TextView undoCountText;

  public final ImageView resetButton;

  public final ImageView eraseButton;

  public final ImageView controlsIcon;

  public final ImageView hintButton;

  public final ImageView hintIcon;

  /**
   * A TextView, separate from the animation held in congratulationLottie.
   */
  public final TextView congratulation;

  public final FrameLayout outroBanner;

  public final LottieAnimationView congratulationLottie;

  /**
   * A second TextView, distinct from uiLevel; the two are separate views under different ids.
   */
  public final TextView levelNum;

  /**
   * Takes the root and the sixteen views in the same order bind finds them. It stores them without
   * null checks, so a direct caller must supply real views.
   */
  public ActivityMathCrosswordBinding(FrameLayout rootView, MathCrosswordGameView gameView, ImageView backButton, TextView uiLevel, RecyclerView otherLivesList, ImageView undoButton, FrameLayout undoCount, TextView undoCountText, ImageView resetButton, ImageView eraseButton, ImageView controlsIcon, ImageView hintButton, ImageView hintIcon, TextView congratulation, FrameLayout outroBanner, LottieAnimationView congratulationLottie, TextView levelNum) {
    this.rootView = rootView;
    this.gameView = gameView;
    this.backButton = backButton;
    this.uiLevel = uiLevel;
    this.otherLivesList = otherLivesList;
    this.undoButton = undoButton;
    this.undoCount = undoCount;
    this.undoCountText = undoCountText;
    this.resetButton = resetButton;
    this.eraseButton = eraseButton;
    this.controlsIcon = controlsIcon;
    this.hintButton = hintButton;
    this.hintIcon = hintIcon;
    this.congratulation = congratulation;
    this.outroBanner = outroBanner;
    this.congratulationLottie = congratulationLottie;
    this.levelNum = levelNum;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMathCrosswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is not in any hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMathCrosswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the inflated root itself rather than
    // parent. parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_math_crossword, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent when attachToParent is true; with null it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ActivityMathCrosswordBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // Sixteen lookups run in the written order, and the first failure decides the message. For
    // example, with undo_count and hint_icon both absent, the error names undo_count, the sixth
    // check, and hint_icon, the twelfth, is never tried.
    missingId: {
      id = R.id.game_view;
      // findChildViewById infers its return type from this variable, so a view of another class
      // under game_view fails with ClassCastException here, not with the missing-view message.
      MathCrosswordGameView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ui_level;
      TextView uiLevel = ViewBindings.findChildViewById(rootView, id);
      if (uiLevel == null) {
        break missingId;
      }

      id = R.id.other_lives_list;
      RecyclerView otherLivesList = ViewBindings.findChildViewById(rootView, id);
      if (otherLivesList == null) {
        break missingId;
      }

      id = R.id.undo_button;
      ImageView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.undo_count;
      FrameLayout undoCount = ViewBindings.findChildViewById(rootView, id);
      if (undoCount == null) {
        break missingId;
      }

      id = R.id.undo_count_text;
      TextView undoCountText = ViewBindings.findChildViewById(rootView, id);
      if (undoCountText == null) {
        break missingId;
      }

      id = R.id.reset_button;
      ImageView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.erase_button;
      ImageView eraseButton = ViewBindings.findChildViewById(rootView, id);
      if (eraseButton == null) {
        break missingId;
      }

      id = R.id.controls_icon;
      ImageView controlsIcon = ViewBindings.findChildViewById(rootView, id);
      if (controlsIcon == null) {
        break missingId;
      }

      id = R.id.hint_button;
      ImageView hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.hint_icon;
      ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.congratulation;
      TextView congratulation = ViewBindings.findChildViewById(rootView, id);
      if (congratulation == null) {
        break missingId;
      }

      id = R.id.outro_banner;
      FrameLayout outroBanner = ViewBindings.findChildViewById(rootView, id);
      if (outroBanner == null) {
        break missingId;
      }

      id = R.id.congratulation_lottie;
      LottieAnimationView congratulationLottie = ViewBindings.findChildViewById(rootView, id);
      if (congratulationLottie == null) {
        break missingId;
      }

      id = R.id.level_num;
      TextView levelNum = ViewBindings.findChildViewById(rootView, id);
      if (levelNum == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return a view; the root must be a FrameLayout for
      // this cast.
      return new ActivityMathCrosswordBinding((FrameLayout) rootView, gameView, backButton, uiLevel, otherLivesList, undoButton, undoCount, undoCountText, resetButton, eraseButton, controlsIcon, hintButton, hintIcon, congratulation, outroBanner, congratulationLottie, levelNum);
    }
    // id still holds the id of the failed lookup; its resource name has the package:type/entry
    // form and is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
