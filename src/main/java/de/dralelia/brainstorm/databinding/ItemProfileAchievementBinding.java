/*
 * Typed holder for an achievement row's icon and title views. inflate builds the row and passes
 * its root to bind, which finds both children before constructing the binding. The root is kept as
 * a LinearLayout and returned by getRoot.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds one profile achievement: its icon and title.
 */
public final class ItemProfileAchievementBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView image;

  public final TextView achievementTitle;

  /**
   * Takes the views as they are; only bind ensures they come from the same inflated row.
   */
  public ItemProfileAchievementBinding(LinearLayout rootView, ImageView image, TextView achievementTitle) {
    this.rootView = rootView;
    this.image = image;
    this.achievementTitle = achievementTitle;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the row, not the parent, whatever attachToParent
    // says.
    View root = inflater.inflate(R.layout.item_profile_achievement, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ItemProfileAchievementBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    // image is looked up before achievement_title, so a row missing both reports image.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.achievement_title;
      TextView achievementTitle = ViewBindings.findChildViewById(rootView, id);
      if (achievementTitle == null) {
        break missingId;
      }

      // All lookups succeeded, so the root is cast and the binding returned.
      return new ItemProfileAchievementBinding((LinearLayout) rootView, image, achievementTitle);
    }
    // The id still holds the failed lookup when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
