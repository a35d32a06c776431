package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.widget.SpecialOfferView;

/**
 * Binds the shop content: the item list and the special offer banner.
 */
public final class ActivityShopBinding implements ViewBinding {
  public final ViewSwitcher rootView;

  public final RecyclerView recyclerView;

  public final SpecialOfferView specialOfferView;

  public ActivityShopBinding(ViewSwitcher rootView, RecyclerView recyclerView, SpecialOfferView specialOfferView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.specialOfferView = specialOfferView;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ViewSwitcher, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.special_offer_view;
      SpecialOfferView specialOfferView = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferView == null) {
        break missingId;
      }

      return new ActivityShopBinding((ViewSwitcher) rootView, recyclerView, specialOfferView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
