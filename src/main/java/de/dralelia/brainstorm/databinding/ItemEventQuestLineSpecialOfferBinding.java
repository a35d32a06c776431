/*
 * Inflates item_event_quest_line_special_offer, whose root is a lone ImageView, and exposes it as
 * both rootView and offerImage. Both inflate overloads build the view detached and end in bind; no
 * child is looked up by ID.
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

  @NonNull
  public static ItemEventQuestLineSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the image is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventQuestLineSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ImageView rather than the parent, which the cast in bind
    // depends on; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event_quest_line_special_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an ImageView, or the cast throws ClassCastException.
   */
  @NonNull
  public static ItemEventQuestLineSpecialOfferBinding bind(@NonNull View rootView) {
    ImageView offerImage = (ImageView) rootView;
    return new ItemEventQuestLineSpecialOfferBinding(offerImage, offerImage);
  }
}
