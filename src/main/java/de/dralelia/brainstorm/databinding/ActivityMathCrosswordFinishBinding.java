/*
 * Holds typed references to the views of the activity_math_crossword_finish layout: a FrameLayout
 * root and seven children. Both inflate methods build the view tree and end in bind, and bind can
 * also take a root that was inflated elsewhere. bind looks up each child by resource id in a fixed
 * order and builds the binding only when every lookup succeeds. A binding returned by bind
 * therefore holds no null view.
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
 * Binds the math crossword finish screen: the win video frame, the two images, the sparkle animation, the result and its buttons.
 */
public final class ActivityMathCrosswordFinishBinding implements ViewBinding {
  /**
   * This is the object that getRoot returns; bind fills it with the view it was given, cast to
   * FrameLayout.
   */
  public final FrameLayout rootView;

  public final FrameLayout winVideo;

  public final ImageView mainImage;

  public final ImageView badImage;

  /**
   * bind needs the view under sparkle_animation_view to be a LottieAnimationView; if it is another
   * type, assigning the lookup result throws ClassCastException.
   */
  public final LottieAnimationView sparkleAnimationView;

  public final TextView result;

  public final Button btnFinish;

  public final Button btnRestart;

  /**
   * Stores each reference as given, with no checks; only bind verifies that the views exist and
   * have the right types.
   */
  public ActivityMathCrosswordFinishBinding(FrameLayout rootView, FrameLayout winVideo, ImageView mainImage, ImageView badImage, LottieAnimationView sparkleAnimationView, TextView result, Button btnFinish, Button btnRestart) {
    this.rootView = rootView;
    this.winVideo = winVideo;
    this.mainImage = mainImage;
    this.badImage = badImage;
    this.sparkleAnimationView = sparkleAnimationView;
    this.result = result;
    this.btnFinish = btnFinish;
    this.btnRestart = btnRestart;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMathCrosswordFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMathCrosswordFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which is the view bind needs. Passing parent still lets the inflater build matching
    // layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_math_crossword_finish, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ActivityMathCrosswordFinishBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      // This view is checked first, so when several views are missing, the message names this one
      // and the later views are never looked up.
      id = R.id.win_video;
      FrameLayout winVideo = ViewBindings.findChildViewById(rootView, id);
      if (winVideo == null) {
        break missingId;
      }

      id = R.id.main_image;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.bad_image;
      ImageView badImage = ViewBindings.findChildViewById(rootView, id);
      if (badImage == null) {
        break missingId;
      }

      id = R.id.sparkle_animation_view;
      LottieAnimationView sparkleAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (sparkleAnimationView == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      Button btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed. A wrong root type combined
      // with a missing child therefore reports the missing child, not ClassCastException.
      return new ActivityMathCrosswordFinishBinding((FrameLayout) rootView, winVideo, mainImage, badImage, sparkleAnimationView, result, btnFinish, btnRestart);
    }
    // getResourceName returns the full package:type/entry name. For a missing result view, the
    // message ends in id/result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
