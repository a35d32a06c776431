/*
 * Binds the improvement-areas screen: a title, two RecyclerViews and a next button. inflate passes
 * the inflated root to bind, which finds the four children by id in order. If any id is missing,
 * it throws a NullPointerException naming the first one not found, so a returned binding always
 * has every field set.
 */
package com.aldatra.math.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatra.math.onboarding.R;

/**
 * Binds the areas-to-improve screen: title, the grid and vertical lists, and the next button.
 */
public final class FragmentMathOnboardingImproveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * rvImproves and rvImprovesVertical are two independent RecyclerViews with their own ids. bind
   * needs both even if a screen shows only one of them.
   */
  @NonNull
  public final RecyclerView rvImproves;

  @NonNull
  public final RecyclerView rvImprovesVertical;

  @NonNull
  public final Button btnNext;

  /**
   * Assigns fields directly; no view is checked here.
   */
  public FragmentMathOnboardingImproveBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView rvImproves, @NonNull RecyclerView rvImprovesVertical, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.rvImproves = rvImproves;
    this.rvImprovesVertical = rvImprovesVertical;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMathOnboardingImproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater returns the layout root because it is told not to attach. When attachToParent is
   * true, the root is added with addView, which requires a non-null parent.
   */
  @NonNull
  public static FragmentMathOnboardingImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_math_onboarding_improve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMathOnboardingImproveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, a missing rvImprovesVertical drops tvTitle and
    // rvImproves, skips btnNext, and leaves id pointing at rvImprovesVertical for the message.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rvImproves;
      RecyclerView rvImproves = ViewBindings.findChildViewById(rootView, id);
      if (rvImproves == null) {
        break missingId;
      }

      id = R.id.rvImprovesVertical;
      RecyclerView rvImprovesVertical = ViewBindings.findChildViewById(rootView, id);
      if (rvImprovesVertical == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is checked only after the four children are
      // found.
      return new FragmentMathOnboardingImproveBinding((LinearLayout) rootView, tvTitle, rvImproves, rvImprovesVertical, btnNext);
    }
    // The integer id is resolved to its full resource name before it is put in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
