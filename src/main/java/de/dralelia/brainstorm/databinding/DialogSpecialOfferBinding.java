/*
 * Inflates dialog_special_offer and binds its root with seven required children found by ID. Both
 * inflate overloads end in bind with the layout's own root. bind checks the children in field
 * order and builds the binding only when all of them are found; otherwise a NullPointerException
 * names the first missing ID.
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
import de.dralelia.brainstorm.widget.SpecialOfferCountdownView;

/**
 * Binds the special offer dialog: icon, sale and gold labels, countdown, fallback text and buttons.
 */
public final class DialogSpecialOfferBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivAppIcon;

  public final TextView txtSale;

  public final TextView txtGold;

  /**
   * A custom view type; the generic result of findChildViewById is cast to it on assignment, so a
   * view with this ID but another type throws ClassCastException.
   */
  public final SpecialOfferCountdownView specialOfferCountdown;

  public final TextView txtFallback;

  public final TextView btnBuy;

  public final TextView btnClose;

  public DialogSpecialOfferBinding(LinearLayout rootView, ImageView ivAppIcon, TextView txtSale, TextView txtGold, SpecialOfferCountdownView specialOfferCountdown, TextView txtFallback, TextView btnBuy, TextView btnClose) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.txtSale = txtSale;
    this.txtGold = txtGold;
    this.specialOfferCountdown = specialOfferCountdown;
    this.txtFallback = txtFallback;
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the return value the dialog's root rather than the parent; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_special_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecialOfferBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves the failed ID in it for the message below.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.txt_sale;
      TextView txtSale = ViewBindings.findChildViewById(rootView, id);
      if (txtSale == null) {
        break missingId;
      }

      id = R.id.txt_gold;
      TextView txtGold = ViewBindings.findChildViewById(rootView, id);
      if (txtGold == null) {
        break missingId;
      }

      id = R.id.special_offer_countdown;
      SpecialOfferCountdownView specialOfferCountdown = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferCountdown == null) {
        break missingId;
      }

      id = R.id.txt_fallback;
      TextView txtFallback = ViewBindings.findChildViewById(rootView, id);
      if (txtFallback == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all seven children exist, so a wrong root type is
      // reported after any missing child.
      return new DialogSpecialOfferBinding((LinearLayout) rootView, ivAppIcon, txtSale, txtGold, specialOfferCountdown, txtFallback, btnBuy, btnClose);
    }
    // The message carries the full resource name, for example one ending in id/btn_close when the
    // close button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
