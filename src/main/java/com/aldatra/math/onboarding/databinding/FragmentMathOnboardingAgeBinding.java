/*
 * Binds the age-selection screen to its four child views: an image, a caption above the picker, a
 * ValuePickerView from the core wheel-picker package, and a next button. Callers inflate the
 * layout through either inflate overload or bind an existing view. In both cases bind looks up the
 * four ids in a fixed order and throws at the first one missing, so a binding that exists always
 * holds all four views.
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
import com.aldatra.core.view.wheelpicker.ValuePickerView;
import com.aldatra.math.onboarding.R;

/**
 * Binds the age screen: image, picker caption, age picker and next button.
 */
public final class FragmentMathOnboardingAgeBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the incoming view to LinearLayout to fill this field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mathOnboardingAgeImage;

  @NonNull
  public final TextView mathOnboardingAgePickerViewDescriptionAbove;

  /**
   * The picker is the only custom view type here. bind accepts it only if the view under this id
   * is assignable to ValuePickerView.
   */
  @NonNull
  public final ValuePickerView mathOnboardingAgePickerView;

  @NonNull
  public final Button mathOnboardingButtonNext;

  /**
   * Stores each argument unchecked; views passed in this way skip the presence checks bind makes.
   */
  public FragmentMathOnboardingAgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView mathOnboardingAgeImage, @NonNull TextView mathOnboardingAgePickerViewDescriptionAbove, @NonNull ValuePickerView mathOnboardingAgePickerView, @NonNull Button mathOnboardingButtonNext) {
    this.rootView = rootView;
    this.mathOnboardingAgeImage = mathOnboardingAgeImage;
    this.mathOnboardingAgePickerViewDescriptionAbove = mathOnboardingAgePickerViewDescriptionAbove;
    this.mathOnboardingAgePickerView = mathOnboardingAgePickerView;
    this.mathOnboardingButtonNext = mathOnboardingButtonNext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so the root gets no layout parameters from a
   * container until it is added somewhere.
   */
  @NonNull
  public static FragmentMathOnboardingAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMathOnboardingAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root, which bind
    // needs. Attaching is then done separately and only when asked.
    View root = inflater.inflate(R.layout.fragment_math_onboarding_age, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMathOnboardingAgeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup a single exit to the error path. Because id is set just
    // before each lookup, the message names the first absent view, e.g. the picker if the image
    // and caption were found.
    missingId: {
      id = R.id.mathOnboardingAgeImage;
      ImageView mathOnboardingAgeImage = ViewBindings.findChildViewById(rootView, id);
      if (mathOnboardingAgeImage == null) {
        break missingId;
      }

      id = R.id.mathOnboardingAgePickerViewDescriptionAbove;
      TextView mathOnboardingAgePickerViewDescriptionAbove = ViewBindings.findChildViewById(rootView, id);
      if (mathOnboardingAgePickerViewDescriptionAbove == null) {
        break missingId;
      }

      id = R.id.mathOnboardingAgePickerView;
      ValuePickerView mathOnboardingAgePickerView = ViewBindings.findChildViewById(rootView, id);
      if (mathOnboardingAgePickerView == null) {
        break missingId;
      }

      id = R.id.mathOnboardingButtonNext;
      Button mathOnboardingButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (mathOnboardingButtonNext == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all lookups, so a wrongly typed root is reported as
      // ClassCastException, not as a missing view.
      return new FragmentMathOnboardingAgeBinding((LinearLayout) rootView, mathOnboardingAgeImage, mathOnboardingAgePickerViewDescriptionAbove, mathOnboardingAgePickerView, mathOnboardingButtonNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException carrying the resource name resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
