/*
 * Inflates the remove-ads dialog layout and binds its sale label and its two buttons. Callers
 * start from either inflate overload or call bind on an existing view. Every route ends in bind,
 * which checks the three children in order and returns a binding only when all of them are found.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the remove-ads dialog: the sale label, the buy button and the close button.
 */
public final class DialogRemoveAdsBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A plain TextView; nothing in this class sets its text.
   */
  public final TextView saleDate;

  public final Button btnRemoveAds;

  public final Button btnClose;

  public DialogRemoveAdsBinding(LinearLayout rootView, TextView saleDate, Button btnRemoveAds, Button btnClose) {
    this.rootView = rootView;
    this.saleDate = saleDate;
    this.btnRemoveAds = btnRemoveAds;
    this.btnClose = btnClose;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the root to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_remove_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveAdsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run sale_date, btn_remove_ads, then btn_close. A break leaves id on the lookup
    // that failed, so a layout lacking only btn_close gives a message naming btn_close.
    missingId: {
      id = R.id.sale_date;
      TextView saleDate = ViewBindings.findChildViewById(rootView, id);
      if (saleDate == null) {
        break missingId;
      }

      id = R.id.btn_remove_ads;
      Button btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogRemoveAdsBinding((LinearLayout) rootView, saleDate, btnRemoveAds, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
