/*
 * Gives typed access to the four views of a level tile. inflate creates the tile and hands it to
 * bind, which requires image, mask, state icon and label in that order. The tile root is kept as a
 * FrameLayout, and getRoot returns it for adding to a grid or list.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds one level tile of the redesign: background image, mask, state icon and the number label.
 */
public final class ItemLevelRedesignBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView image;

  public final ImageView maskImage;

  public final ImageView levelStateImage;

  public final TextView label;

  /**
   * Fields are assigned as passed; callers that skip bind get no null checks.
   */
  public ItemLevelRedesignBinding(FrameLayout rootView, ImageView image, ImageView maskImage, ImageView levelStateImage, TextView label) {
    this.rootView = rootView;
    this.image = image;
    this.maskImage = maskImage;
    this.levelStateImage = levelStateImage;
    this.label = label;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the tile's own layout params are not generated from a container.
   */
  @NonNull
  public static ItemLevelRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root pointing at the tile itself, which bind needs.
    View root = inflater.inflate(R.layout.item_level_redesign, parent, false);
    if (attachToParent) {
      // Only here does attachToParent matter, and it requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ItemLevelRedesignBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // With both image and label missing, the error names image, because it is checked first.
    missingId: {
      id = R.id.image;
      // Only descendants of rootView are searched, not rootView itself.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mask_image;
      ImageView maskImage = ViewBindings.findChildViewById(rootView, id);
      if (maskImage == null) {
        break missingId;
      }

      id = R.id.level_state_image;
      ImageView levelStateImage = ViewBindings.findChildViewById(rootView, id);
      if (levelStateImage == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after all four children were found.
      return new ItemLevelRedesignBinding((FrameLayout) rootView, image, maskImage, levelStateImage, label);
    }
    // The missing id's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
