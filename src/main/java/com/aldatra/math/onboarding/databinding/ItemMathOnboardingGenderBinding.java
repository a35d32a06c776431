/*
 * Wraps the inflated gender row layout so callers can reach its root LinearLayout, title TextView
 * and CheckBox as typed fields instead of looking each one up. Both inflate overloads end in bind,
 * which finds each child by id and fails at once, naming the first view it cannot find. getRoot
 * returns the root so the caller can place it in a hierarchy.
 */
package com.aldatra.math.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatra.math.onboarding.R;

/**
 * Binds a gender row: title and check box.
 */
public final class ItemMathOnboardingGenderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox checkBox;

  public ItemMathOnboardingGenderBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.title = title;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMathOnboardingGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the layout's own root layout attributes have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMathOnboardingGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding by hand gives root the parent's layout
    // params while still returning root itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_math_onboarding_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMathOnboardingGenderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break reports the view that was missing: with
    // title found and checkBox absent, the message ends in checkBox's full resource name.
    missingId: {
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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemMathOnboardingGenderBinding((LinearLayout) rootView, title, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
