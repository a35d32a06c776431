/*
 * Ties the children of an already inflated course entry layout to typed fields. There is no
 * inflate method here, so the caller inflates the view and passes it to bind. bind resolves seven
 * child ids in order and passes them, with the root, to the constructor. The constructor stores
 * the root as cardView, and getRoot returns that same view. The root must be a ConstraintLayout,
 * and a missing child makes bind throw.
 */
package com.aldatra.courses.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldatra.courses.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds the course entry card: header, description, icon or progress, and the action button.
 */
public final class ViewCourcesEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final Button buttonAction;

  /**
   * The root arrives first and becomes cardView. The other arguments are stored in the order bind
   * found them.
   */
  public ViewCourcesEntryBinding(@NonNull ConstraintLayout cardView, @NonNull TextView textHeader,
      @NonNull TextView textDescription, @NonNull ImageView imageIcon,
      @NonNull FrameLayout progressContainer, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextView textProgress, @NonNull Button buttonAction) {
    this.cardView = cardView;
    this.textHeader = textHeader;
    this.textDescription = textDescription;
    this.imageIcon = imageIcon;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.textProgress = textProgress;
    this.buttonAction = buttonAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return cardView;
  }

  @NonNull
  public static ViewCourcesEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a child is absent the break leaves id pointing
    // at it. Children later in the order, such as button_action after text_progress, are never
    // searched.
    missingId: {
      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      // Casting the root fails with a ClassCastException if the entry layout's top view is not a
      // ConstraintLayout.
      return new ViewCourcesEntryBinding((ConstraintLayout) rootView, textHeader, textDescription,
          imageIcon, progressContainer, progressBar, textProgress, buttonAction);
    }
    // The int id is turned into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
