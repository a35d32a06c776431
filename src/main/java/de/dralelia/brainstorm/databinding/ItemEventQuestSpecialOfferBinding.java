/*
 * Holds typed references to the views of the special offer row layout. Both inflate overloads end
 * in bind, which looks up the four required children in a fixed order. It builds the binding only
 * when every lookup succeeds.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Special offer row of the event list: framed icon, title and description.
 */
public final class ItemEventQuestSpecialOfferBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView backgroundImage;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView descriptionText;

  /**
   * Stores the views as given without checking them; bind calls it only after every lookup has
   * returned a view.
   */
  public ItemEventQuestSpecialOfferBinding(ConstraintLayout rootView, ImageView backgroundImage, ImageView iconImage, TextView titleText, TextView descriptionText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  /**
   * The row is created without a parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemEventQuestSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventQuestSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because passing true would return the parent
    // instead of the row root and bind would then search the wrong view; passing parent still lets
    // the row get layout params from it.
    View root = inflater.inflate(R.layout.item_event_quest_special_offer, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, and the row is appended as the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ItemEventQuestSpecialOfferBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // Lookups run as background, icon, title, description, so when several children are missing
    // the exception names the earliest.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of the wrong type that also lacks a child
      // reports the missing child, not a ClassCastException.
      return new ItemEventQuestSpecialOfferBinding((ConstraintLayout) rootView, backgroundImage, iconImage, titleText, descriptionText);
    }
    // The full resource name of the failed id makes the message point at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
