/*
 * Binds dialog_special_offer_v2 to a ConstraintLayout root and three children found by ID. The
 * constructor is private, so instances come only from bind, called directly or through inflate.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the second special offer dialog: the close button, the content block and the timer
 * background, which the dialog styles itself.
 */
public final class DialogSpecialOfferV2Binding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View guideline4;

  private DialogSpecialOfferV2Binding(ConstraintLayout rootView, TextView btnClose,
      ConstraintLayout contentLayout, View guideline4) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.contentLayout = contentLayout;
    this.guideline4 = guideline4;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpecialOfferV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflation and attachment are left to LayoutInflater in a single call, and its return value
    // goes straight to bind.
    return bind(inflater.inflate(R.layout.dialog_special_offer_v2, root, attachToRoot));
  }

  @NonNull
  public static DialogSpecialOfferV2Binding bind(@NonNull View view) {
    // The lookup results go to the constructor without a null check, so no missing-ID exception is
    // thrown here; the root cast is evaluated first, before any lookup.
    return new DialogSpecialOfferV2Binding((ConstraintLayout) view,
        ViewBindings.findChildViewById(view, R.id.btn_close),
        ViewBindings.findChildViewById(view, R.id.content_layout),
        ViewBindings.findChildViewById(view, R.id.guideline4));
  }
}
