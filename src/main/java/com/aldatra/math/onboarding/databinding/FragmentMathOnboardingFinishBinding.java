/*
 * Binds the closing onboarding screen: an image, a title and a single button under a LinearLayout
 * root. inflate produces the views and passes them to bind. bind finds the three children by id in
 * order and either returns a complete binding or throws, naming the first id it could not find.
 */
package com.aldatra.math.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatra.math.onboarding.R;

/**
 * Binds the finish screen: picture, title and continue button.
 */
public final class FragmentMathOnboardingFinishBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * imageView, title and button hold the views found under the ids of the same names. bind
   * requires all three.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button button;

  /**
   * Plain field assignment; nothing here checks that the views belong to one layout.
   */
  public FragmentMathOnboardingFinishBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView title, @NonNull Button button) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.title = title;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMathOnboardingFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root itself. A true
   * attachToParent then calls addView on parent, which must be non-null in that case.
   */
  @NonNull
  public static FragmentMathOnboardingFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_math_onboarding_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMathOnboardingFinishBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. If title is missing, the image already found is
    // discarded, the button is never searched for, and id still holds R.id.title for the message.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Casts to LinearLayout only after all three children are found, so a root of another type
      // throws ClassCastException.
      return new FragmentMathOnboardingFinishBinding((LinearLayout) rootView, imageView, title, button);
    }
    // Turns the id into its full resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
