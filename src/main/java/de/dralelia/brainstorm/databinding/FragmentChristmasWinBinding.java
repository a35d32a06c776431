/*
 * Inflates or wraps the quest-won layout and holds final references to its eleven required
 * children: eight images, two text views and the progress button. Either inflate overload produces
 * a detached root, optionally adds it to the parent, and passes it to bind. bind resolves each
 * child by id in declaration order and calls the constructor only when none is missing. getRoot
 * returns the root that bind was given.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Quest won page: header, decoration images, title, description and the progress button.
 */
public final class FragmentChristmasWinBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView headerView;

  public final ImageView imageHeaderStart;

  public final ImageView imageHeaderEnd;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final ImageView imageView5;

  public final ImageView imageView6;

  public final ImageView friendsImageView;

  public final TextView titleTextView;

  public final TextView descriptionTextView;

  public final Button progressButton;

  /**
   * Takes the views as they are, without null checks; only instances built through bind are known
   * to hold eleven non-null children.
   */
  public FragmentChristmasWinBinding(ConstraintLayout rootView, ImageView headerView, ImageView imageHeaderStart, ImageView imageHeaderEnd, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView friendsImageView, TextView titleTextView, TextView descriptionTextView, Button progressButton) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.imageHeaderStart = imageHeaderStart;
    this.imageHeaderEnd = imageHeaderEnd;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.friendsImageView = friendsImageView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.progressButton = progressButton;
  }

  @Override
  public final @NonNull View getRoot() {
    // Returns the same root that bind received, which callers use as the visible content.
    return rootView;
  }

  @NonNull
  public static FragmentChristmasWinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root carries no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChristmasWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root, which is what bind must
    // receive; a given parent only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_christmas_win, parent, false);
    if (attachToParent) {
      // Attachment is manual; a true attachToParent together with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static FragmentChristmasWinBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // Lookup order matches the field order, and id is updated before each lookup. For example, if
    // image_view_5 is absent, header_view through image_view_4 succeed, id equals
    // R.id.image_view_5, and the remaining four children are never searched for.
    missingId: {
      id = R.id.header_view;
      ImageView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.image_header_start;
      ImageView imageHeaderStart = ViewBindings.findChildViewById(rootView, id);
      if (imageHeaderStart == null) {
        break missingId;
      }

      id = R.id.image_header_end;
      ImageView imageHeaderEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageHeaderEnd == null) {
        break missingId;
      }

      id = R.id.image_view_3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.image_view_4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.image_view_5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.image_view_6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.friends_image_view;
      ImageView friendsImageView = ViewBindings.findChildViewById(rootView, id);
      if (friendsImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.progress_button;
      Button progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a root of another type throws
      // ClassCastException only when all eleven children were found.
      return new FragmentChristmasWinBinding((ConstraintLayout) rootView, headerView, imageHeaderStart, imageHeaderEnd, imageView3, imageView4, imageView5, imageView6, friendsImageView, titleTextView, descriptionTextView, progressButton);
    }
    // The message gets the resource name as package:type/entry, for example ending in
    // id/image_view_5 for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
