/*
 * Inflates item_event_quest_line, a layout made of a single ImageView, and stores that view as
 * both root and lineImage. The inflate overloads create it detached, add it to a parent if asked,
 * and pass it to bind.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.dralelia.brainstorm.R;

public final class ItemEventQuestLineBinding implements ViewBinding {
  public final ImageView rootView;

  public final ImageView lineImage;

  public ItemEventQuestLineBinding(ImageView rootView, ImageView lineImage) {
    this.rootView = rootView;
    this.lineImage = lineImage;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventQuestLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the image is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventQuestLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the ImageView itself, which bind casts; a true attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_event_quest_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an ImageView, or the cast throws ClassCastException.
   */
  @NonNull
  public static ItemEventQuestLineBinding bind(@NonNull View rootView) {
    ImageView lineImage = (ImageView) rootView;
    return new ItemEventQuestLineBinding(lineImage, lineImage);
  }
}
