/*
 * Binds the preview screen: a Material TabLayout, a ViewPager2 and a button under a LinearLayout
 * root. inflate creates the views and passes the root to bind, which resolves the three children
 * by id in order and either returns a full binding or throws at the first missing id. Linking the
 * tabs to the pager is not done here and is left to the code that uses the binding.
 */
package com.aldatra.math.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.aldatra.math.onboarding.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the preview screen: page indicator, pager and next button.
 */
public final class FragmentMathOnboardingPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field named layout holds the TabLayout found under R.id.layout.
   */
  @NonNull
  public final TabLayout layout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Button button;

  /**
   * Stores the three children and the root with no checks.
   */
  public FragmentMathOnboardingPreviewBinding(@NonNull LinearLayout rootView, @NonNull TabLayout layout, @NonNull ViewPager2 pager, @NonNull Button button) {
    this.rootView = rootView;
    this.layout = layout;
    this.pager = pager;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMathOnboardingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, so the returned view is the layout root that bind expects.
   * A true attachToParent then adds it to parent, which must be non-null.
   */
  @NonNull
  public static FragmentMathOnboardingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_math_onboarding_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMathOnboardingPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried. If pager is missing, the TabLayout already found is dropped, the
    // button is not searched, and the message names pager.
    missingId: {
      id = R.id.layout;
      TabLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Only after all children are found is the root cast to LinearLayout, so a root of another
      // type throws ClassCastException.
      return new FragmentMathOnboardingPreviewBinding((LinearLayout) rootView, layout, pager, button);
    }
    // Converts the missing id to its resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
