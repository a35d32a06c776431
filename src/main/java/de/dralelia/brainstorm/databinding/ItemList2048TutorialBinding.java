/*
 * Inflates one 2048 tutorial card and binds its image and its name label to the CardView root.
 * inflate builds the tree, bind checks both children and builds the holder, and getRoot returns
 * the card.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds one 2048 tutorial card: its image and its name.
 */
public final class ItemList2048TutorialBinding implements ViewBinding {
  /**
   * The same object getRoot returns, but typed as a CardView, so callers need no cast.
   */
  public final CardView rootView;

  public final ImageView image;

  public final TextView name;

  /**
   * No null checks here; only bind, and inflate through it, guarantees that both views exist.
   */
  public ItemList2048TutorialBinding(CardView rootView, ImageView image, TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemList2048TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemList2048TutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the card gets layout params from it. With null, it gets none until it is
    // added somewhere.
    View root = inflater.inflate(R.layout.item_list_2048_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ItemList2048TutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image is looked up before name, so when both are missing the error names image.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemList2048TutorialBinding((CardView) rootView, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
