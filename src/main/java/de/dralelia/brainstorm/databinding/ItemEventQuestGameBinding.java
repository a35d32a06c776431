/*
 * Turns one event quest row into typed references. inflate builds R.layout.item_event_quest_game,
 * and bind fetches five children by id before wrapping them with the ConstraintLayout root.
 * ItemEventQuestSectionRewardBinding looks up the same background_image, icon_image and
 * description_text ids in its own layout, and because each lookup is limited to its own root, the
 * two row types can share those ids. The binding sets no content itself; callers fill the fields.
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
 * Quest row of the event list: gradient background, game icon, lock or win mark, description and the active marker.
 */
public final class ItemEventQuestGameBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView backgroundImage;

  public final ImageView iconImage;

  public final ImageView lockImage;

  public final TextView descriptionText;

  /**
   * Declared as a plain View, so bind accepts any view class under selected_indicator.
   */
  public final View selectedIndicator;

  /**
   * Stores the references unchecked; outside bind, nothing prevents null fields.
   */
  public ItemEventQuestGameBinding(ConstraintLayout rootView, ImageView backgroundImage, ImageView iconImage, ImageView lockImage, TextView descriptionText, View selectedIndicator) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.iconImage = iconImage;
    this.lockImage = lockImage;
    this.descriptionText = descriptionText;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventQuestGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventQuestGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters here; attaching is a separate addView step that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_event_quest_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ItemEventQuestGameBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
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

      id = R.id.lock_image;
      // An absent lock_image fails the whole bind, and each of the three image views is cast to
      // ImageView on assignment.
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      return new ItemEventQuestGameBinding((ConstraintLayout) rootView, backgroundImage, iconImage, lockImage, descriptionText, selectedIndicator);
    }
    // id is the first missing one in lookup order: background_image, then icon_image, and so on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
