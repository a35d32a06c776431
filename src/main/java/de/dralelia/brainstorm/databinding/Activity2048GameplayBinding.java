/*
 * Gives typed, final references to the views of the activity_2048_gameplay layout, so a screen can
 * reach them without its own lookups. Both inflate methods build the view tree and hand its root
 * to bind. bind looks up the fourteen required children by id in a fixed order and builds the
 * binding only after every lookup has found its view; the first miss ends bind with an exception
 * instead. Because the fields are final, one binding stays tied to the view tree it was built
 * from.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;
import com.airbnb.lottie.LottieAnimationView;
import com.aldatra.core.view.booster.BoosterView;
import com.google.android.material.button.MaterialButton;
import de.dralelia.brainstorm.gamenumbers.Main2048View;

/**
 * Binds the 2048 screen: scores, board, undo and restart buttons, the two boosters with their pick-mode buttons, the tooltip frame and the tutorial overlay.
 */
public final class Activity2048GameplayBinding implements ViewBinding {
  /**
   * The layout's top view; bind gets it as a plain View and casts it, and getRoot hands it out.
   */
  public final RelativeLayout rootView;

  public final TextView score;

  public final TextView points;

  public final FrameLayout contentContainer;

  public final Main2048View gameView;

  public final ImageView undo;

  public final TextView undoClickableText;

  public final Button buttonRestart;

  /**
   * Filled from the view with id booster_back_button; clearBoosterButton comes from
   * booster_clean_button.
   */
  public final BoosterView moveBackBooster;

  public final BoosterView clearBoosterButton;

  /**
   * Filled from first_action_button, and clearBoosterButton3 from second_action_button; search the
   * layout by these ids, not by the field names.
   */
  public final MaterialButton clearBoosterButton2;

  public final MaterialButton clearBoosterButton3;

  public final FrameLayout tooltip;

  public final FrameLayout tutorialContainer;

  public final LottieAnimationView tutorialAnimation;

  /**
   * Stores the views as given and checks none of them; only bind makes sure each child was found
   * before calling it.
   */
  public Activity2048GameplayBinding(RelativeLayout rootView, TextView score, TextView points, FrameLayout contentContainer, Main2048View gameView, ImageView undo, TextView undoClickableText, Button buttonRestart, BoosterView moveBackBooster, BoosterView clearBoosterButton, MaterialButton clearBoosterButton2, MaterialButton clearBoosterButton3, FrameLayout tooltip, FrameLayout tutorialContainer, LottieAnimationView tutorialAnimation) {
    this.rootView = rootView;
    this.score = score;
    this.points = points;
    this.contentContainer = contentContainer;
    this.gameView = gameView;
    this.undo = undo;
    this.undoClickableText = undoClickableText;
    this.buttonRestart = buttonRestart;
    this.moveBackBooster = moveBackBooster;
    this.clearBoosterButton = clearBoosterButton;
    this.clearBoosterButton2 = clearBoosterButton2;
    this.clearBoosterButton3 = clearBoosterButton3;
    this.tooltip = tooltip;
    this.tutorialContainer = tutorialContainer;
    this.tutorialAnimation = tutorialAnimation;
  }

  /**
   * Returns the same rootView on every call, which the ViewBinding contract hands to callers as
   * the layout's root.
   */
  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller places it.
   */
  @NonNull
  public static Activity2048GameplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity2048GameplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than parent;
    // parent is still passed so the root's layout params are made to fit it.
    View root = inflater.inflate(R.layout.activity_2048_gameplay, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static Activity2048GameplayBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // Lookups run in the order below and stop at the first miss, so if both points and undo were
    // missing, the message would name only points.
    missingId: {
      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.game_view;
      // findChildViewById returns whatever type is asked for, so if the view at game_view is not a
      // Main2048View, this assignment throws ClassCastException rather than the missing-view
      // error.
      Main2048View gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.undo;
      ImageView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      id = R.id.undo_clickable_text;
      TextView undoClickableText = ViewBindings.findChildViewById(rootView, id);
      if (undoClickableText == null) {
        break missingId;
      }

      id = R.id.button_restart;
      Button buttonRestart = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestart == null) {
        break missingId;
      }

      id = R.id.booster_back_button;
      BoosterView moveBackBooster = ViewBindings.findChildViewById(rootView, id);
      if (moveBackBooster == null) {
        break missingId;
      }

      id = R.id.booster_clean_button;
      BoosterView clearBoosterButton = ViewBindings.findChildViewById(rootView, id);
      if (clearBoosterButton == null) {
        break missingId;
      }

      id = R.id.first_action_button;
      MaterialButton clearBoosterButton2 = ViewBindings.findChildViewById(rootView, id);
      if (clearBoosterButton2 == null) {
        break missingId;
      }

      id = R.id.second_action_button;
      MaterialButton clearBoosterButton3 = ViewBindings.findChildViewById(rootView, id);
      if (clearBoosterButton3 == null) {
        break missingId;
      }

      id = R.id.tooltip_container;
      FrameLayout tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = R.id.tutorial_container;
      FrameLayout tutorialContainer = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContainer == null) {
        break missingId;
      }

      id = R.id.tutorial_animation;
      LottieAnimationView tutorialAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAnimation == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so no child argument passed here is
      // null.
      return new Activity2048GameplayBinding((RelativeLayout) rootView, score, points, contentContainer, gameView, undo, undoClickableText, buttonRestart, moveBackBooster, clearBoosterButton, clearBoosterButton2, clearBoosterButton3, tooltip, tutorialContainer, tutorialAnimation);
    }
    // id still holds the id whose lookup failed; getResourceName gives it in package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
