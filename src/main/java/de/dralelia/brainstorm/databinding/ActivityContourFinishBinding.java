/*
 * Turns the activity_contour_finish layout into one object holding typed references to its
 * FrameLayout root and seven named child views. Either inflate overload inflates the layout and
 * passes the root to bind. bind checks the children in a fixed order and builds the binding only
 * when all of them are found. Otherwise it throws for the first one missing. Its fields are final
 * and are set once in the constructor.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds the contour finish screen: background, badge and trophy images, the confetti animation, the title and its buttons.
 */
public final class ActivityContourFinishBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView backgroundImage;

  /**
   * A LottieAnimationView, so the confetti is driven through Lottie's animation calls on this
   * view.
   */
  public final LottieAnimationView confettiAnimation;

  public final ImageView badgeImage;

  public final ImageView trophyImage;

  public final TextView titleText;

  public final Button restartButton;

  /**
   * An ImageView, not a Button like restartButton, so the layout must declare it as an ImageView
   * or a subclass for bind to succeed.
   */
  public final ImageView closeButton;

  /**
   * Does no null checks of its own; bind guarantees that every argument it passes was found.
   */
  public ActivityContourFinishBinding(FrameLayout rootView, ImageView backgroundImage, LottieAnimationView confettiAnimation, ImageView badgeImage, ImageView trophyImage, TextView titleText, Button restartButton, ImageView closeButton) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.confettiAnimation = confettiAnimation;
    this.badgeImage = badgeImage;
    this.trophyImage = trophyImage;
    this.titleText = titleText;
    this.restartButton = restartButton;
    this.closeButton = closeButton;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContourFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left without a parent; the caller must attach it, for example by setting it as
    // the activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContourFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's root and never
    // parent. parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_contour_finish, parent, false);
    if (attachToParent) {
      // Attaches only after the root exists; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ActivityContourFinishBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // Checks run from background_image to close_button. For example, a layout lacking both
    // title_text and close_button reports title_text, the fifth check, and never reaches the
    // seventh.
    missingId: {
      id = R.id.background_image;
      // The lookup's result is cast to the declared type on assignment, so a view of the wrong
      // class fails with ClassCastException, not the missing-view error.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.confetti_animation;
      LottieAnimationView confettiAnimation = ViewBindings.findChildViewById(rootView, id);
      if (confettiAnimation == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.trophy_image;
      ImageView trophyImage = ViewBindings.findChildViewById(rootView, id);
      if (trophyImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.restart_button;
      Button restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned a view.
      return new ActivityContourFinishBinding((FrameLayout) rootView, backgroundImage, confettiAnimation, badgeImage, trophyImage, titleText, restartButton, closeButton);
    }
    // id holds the id whose lookup failed, and its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
