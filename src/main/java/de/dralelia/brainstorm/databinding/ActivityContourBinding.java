/*
 * Turns the activity_contour layout into one object holding typed references to its FrameLayout
 * root and nine named child views. Both inflate overloads inflate the layout and pass the new root
 * to bind; callers that already have an inflated root can call bind directly. bind looks up each
 * child in a fixed order. It then either builds the binding through the constructor or throws for
 * the first child it cannot find. All fields are final, so a binding keeps pointing at the same
 * views for as long as it lives.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.ui.contour.ui.ContourView;

/**
 * Binds the contour game screen: level title, buttons, the contour view and the lose overlay.
 */
public final class ActivityContourBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed as FrameLayout because bind casts the root to that class.
   */
  public final FrameLayout rootView;

  public final FrameLayout containerMain;

  public final LinearLayout containerContent;

  public final ImageView ibContour;

  public final TextView tvContourLevel;

  public final ImageView ibContourReset;

  public final ContourView contour;

  public final FrameLayout containerContourLoseTransition;

  /**
   * Holds a LottieAnimationView, not a layout container, whatever its name suggests.
   */
  public final LottieAnimationView loseContentLayout;

  public final TextView tvContourLoseMessage;

  /**
   * Stores the references as given, without checking them; bind checks that every view is present
   * before it calls this.
   */
  public ActivityContourBinding(FrameLayout rootView, FrameLayout containerMain, LinearLayout containerContent, ImageView ibContour, TextView tvContourLevel, ImageView ibContourReset, ContourView contour, FrameLayout containerContourLoseTransition, LottieAnimationView loseContentLayout, TextView tvContourLoseMessage) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.containerContent = containerContent;
    this.ibContour = ibContour;
    this.tvContourLevel = tvContourLevel;
    this.ibContourReset = ibContourReset;
    this.contour = contour;
    this.containerContourLoseTransition = containerContourLoseTransition;
    this.loseContentLayout = loseContentLayout;
    this.tvContourLoseMessage = tvContourLoseMessage;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContourBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no parent, so the caller must add it
    // to a window or view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: with true, LayoutInflater returns parent rather than the
    // layout's own root, and bind would search the wrong view. parent is still passed so the root
    // gets layout params suited to that container.
    View root = inflater.inflate(R.layout.activity_contour, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflating; when attachToParent is true, parent must not be
      // null or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ActivityContourBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // The lookup order decides which view the error names. If both ib_contour and contour are
    // missing, the exception names ib_contour, because it is checked third and contour sixth.
    missingId: {
      id = R.id.container_main;
      // The generic lookup returns the view already typed as the local variable's class. So a view
      // of another class under this id throws ClassCastException here instead of counting as
      // missing.
      FrameLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.ib_contour;
      ImageView ibContour = ViewBindings.findChildViewById(rootView, id);
      if (ibContour == null) {
        break missingId;
      }

      id = R.id.tv_contour_level;
      TextView tvContourLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvContourLevel == null) {
        break missingId;
      }

      id = R.id.ib_contour_reset;
      ImageView ibContourReset = ViewBindings.findChildViewById(rootView, id);
      if (ibContourReset == null) {
        break missingId;
      }

      id = R.id.contour;
      ContourView contour = ViewBindings.findChildViewById(rootView, id);
      if (contour == null) {
        break missingId;
      }

      id = R.id.container_contour_lose_transition;
      FrameLayout containerContourLoseTransition = ViewBindings.findChildViewById(rootView, id);
      if (containerContourLoseTransition == null) {
        break missingId;
      }

      id = R.id.lose_content_layout;
      LottieAnimationView loseContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (loseContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_contour_lose_message;
      TextView tvContourLoseMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvContourLoseMessage == null) {
        break missingId;
      }

      return new ActivityContourBinding((FrameLayout) rootView, containerMain, containerContent, ibContour, tvContourLevel, ibContourReset, contour, containerContourLoseTransition, loseContentLayout, tvContourLoseMessage);
    }
    // This line is reached only through a break, so id still holds the last id tried;
    // getResourceName expands it to the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

