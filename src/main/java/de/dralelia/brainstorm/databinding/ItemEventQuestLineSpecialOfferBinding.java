package de.dralelia.brainstorm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself the offer image, so both fields may refer to one view.
 */
public final class ItemEventQuestLineSpecialOfferBinding implements ViewBinding {
  public final ImageView rootView;

  public final ImageView offerImage;

  public ItemEventQuestLineSpecialOfferBinding(ImageView rootView, ImageView offerImage) {
    this.rootView = rootView;
    this.offerImage = offerImage;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }
}
