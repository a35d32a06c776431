package de.dralelia.brainstorm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself the line image, so both fields may refer to one view.
 */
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
}
