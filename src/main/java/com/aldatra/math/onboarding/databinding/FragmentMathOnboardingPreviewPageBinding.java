/*
 * Binds one page of the preview pager: a title, an icon and a body text under a LinearLayout root.
 * inflate builds the page and hands its root to bind, which looks up the three children by id and
 * throws at the first one missing. A binding is therefore complete whenever one is returned.
 */
package com.aldatra.math.onboarding.databinding;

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
import com.aldatra.math.onboarding.R;

/**
 * Binds one preview page: title, icon and text.
 */
public final class FragmentMathOnboardingPreviewPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * tvTitle and tvText are separate TextViews found by their own ids; ivIcon is the ImageView
   * between them in lookup order.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvText;

  /**
   * Assigns the views without verifying them; only bind checks that they exist.
   */
  public FragmentMathOnboardingPreviewPageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivIcon, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMathOnboardingPreviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the page root rather than the parent reaches bind. When
   * attachToParent is true, the root is added with addView, which requires a non-null parent.
   */
  @NonNull
  public static FragmentMathOnboardingPreviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_math_onboarding_preview_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMathOnboardingPreviewPageBinding bind(@NonNull View rootView) {
    int id;
    // The lookup stops at the first gap. For example, if ivIcon is missing, tvTitle is discarded,
    // tvText is not searched, and id names ivIcon.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the lookups, so a root of the wrong type shows up
      // as ClassCastException.
      return new FragmentMathOnboardingPreviewPageBinding((LinearLayout) rootView, tvTitle, ivIcon, tvText);
    }
    // Resolves the id to a full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
