/*
 * Inflates or wraps the level-won layout and keeps typed references to its six required child
 * views, so callers reach them without repeated lookups. Both inflate overloads end in bind, which
 * looks up each child by id under the given root. bind builds an instance only when all six are
 * found, and the final fields are set only in the constructor.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import de.dralelia.brainstorm.R;

/**
 * Binds the level-won page: the title, the two ribbons, the animation, the rotating circle and
 * the next button.
 */
public final class FragmentBrainOverWinLevelBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final ImageView firstRibbon;

  public final ImageView secondRibbon;

  public final LottieAnimationView lottieAnimationView;

  public final ImageView circle;

  public final Button nextButton;

  /**
   * Stores the views exactly as given and checks none of them for null, so a non-null set of views
   * is guaranteed only when the instance comes from bind.
   */
  public FragmentBrainOverWinLevelBinding(LinearLayout rootView, TextView titleText, ImageView firstRibbon, ImageView secondRibbon, LottieAnimationView lottieAnimationView, ImageView circle, Button nextButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstRibbon = firstRibbon;
    this.secondRibbon = secondRibbon;
    this.lottieAnimationView = lottieAnimationView;
    this.circle = circle;
    this.nextButton = nextButton;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrainOverWinLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached and gets no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrainOverWinLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the root view itself, not the parent, is handed to
    // bind; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_brain_over_win_level, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation; if attachToParent is true and parent is null,
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static FragmentBrainOverWinLevelBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // Lookups run in field order, so only the first absent child is reported. For example, with
    // circle absent, the four earlier views are found, id holds R.id.circle, and control jumps to
    // the throw below.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_ribbon;
      ImageView firstRibbon = ViewBindings.findChildViewById(rootView, id);
      if (firstRibbon == null) {
        break missingId;
      }

      id = R.id.second_ribbon;
      ImageView secondRibbon = ViewBindings.findChildViewById(rootView, id);
      if (secondRibbon == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root of the wrong type that also
      // lacks a child reports the missing child, not a ClassCastException.
      return new FragmentBrainOverWinLevelBinding((LinearLayout) rootView, titleText, firstRibbon, secondRibbon, lottieAnimationView, circle, nextButton);
    }
    // getResourceName returns the full form package:type/entry, so a missing button yields a
    // message ending in id/next_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
