/*
 * Inflates one cross-promo entry and binds its icon and its title to the LinearLayout root. Either
 * inflate overload ends in bind, which checks both children and, when one is missing, throws
 * naming the first of them.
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
 * Binds one cross-promo entry of the sock game finish screen: icon and title.
 */
public final class ItemStsCrossPromoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivIcon;

  public final TextView tvTitle;

  /**
   * Plain assignment; the icon and the title are not checked for null.
   */
  public ItemStsCrossPromoBinding(LinearLayout rootView, ImageView ivIcon, TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStsCrossPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStsCrossPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this entry's own root. The optional addView
    // then places it in parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sts_cross_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStsCrossPromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order iv_icon, then tv_title. For example, a layout with tv_title but no
      // iv_icon yields a message naming iv_icon.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ItemStsCrossPromoBinding((LinearLayout) rootView, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

