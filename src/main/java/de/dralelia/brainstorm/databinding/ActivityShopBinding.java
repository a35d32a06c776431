/*
 * Connects the shop content layout to typed fields: the special offer banner and the coin pack
 * list. inflate builds the tree and calls bind, which looks up the banner and then the list and
 * returns a binding holding root and both.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.widget.SpecialOfferView;

/**
 * Binds the shop content: the special offer banner and the list of coin packs.
 */
public final class ActivityShopBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SpecialOfferView specialOfferView;

  public final RecyclerView recyclerView;

  public ActivityShopBinding(LinearLayout rootView, SpecialOfferView specialOfferView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.specialOfferView = specialOfferView;
    this.recyclerView = recyclerView;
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
    // Attach false keeps the layout's own root as the result; a given parent only supplies layout
    // params until the root is added to it below.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labelled block leaves the
    // absent child's id for the message. Example: banner absent, so id is R.id.special_offer_view
    // and the list is never searched.
    missingId: {
      id = R.id.special_offer_view;
      SpecialOfferView specialOfferView = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityShopBinding((LinearLayout) rootView, specialOfferView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
