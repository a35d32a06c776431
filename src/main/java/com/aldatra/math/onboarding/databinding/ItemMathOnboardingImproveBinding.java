/*
 * Holds the views of the area-to-improve card: a root LinearLayout with an icon ImageView, a title
 * TextView and a CheckBox. inflate creates the layout, optionally adds it to a parent, and then
 * calls bind. bind resolves the three children in order and builds the binding only when all of
 * them exist. Otherwise it throws, naming the first id it could not find.
 */
package com.aldatra.math.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatra.math.onboarding.R;

/**
 * Binds an area-to-improve card: icon, title and check box.
 */
public final class ItemMathOnboardingImproveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox checkBox;

  public ItemMathOnboardingImproveBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMathOnboardingImproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMathOnboardingImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to root, but attaching happens only through
    // addView below, and only if attachToParent is true; a null parent with true fails there.
    View root = inflater.inflate(R.layout.item_math_onboarding_improve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMathOnboardingImproveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, title, checkBox; if icon is absent the error names icon even when the
    // others are absent too, because the first null breaks out.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root view is cast, not looked up, so a root other than a LinearLayout throws
      // ClassCastException.
      return new ItemMathOnboardingImproveBinding((LinearLayout) rootView, icon, title, checkBox);
    }
    // getResourceName yields the package-qualified form, package:id/name, so the message
    // identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
