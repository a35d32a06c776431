/*
 * Wraps an already inflated view whose ConstraintLayout root holds a NonTouchableViewPager found
 * by ID. The class offers only bind, so callers inflate the layout themselves and pass its root
 * in.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

import de.dralelia.brainstorm.views.NonTouchableViewPager;

public final class ActivityPowerMemoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final NonTouchableViewPager viewPager;

  public ActivityPowerMemoBinding(ConstraintLayout rootView, NonTouchableViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ActivityPowerMemoBinding bind(@NonNull View rootView) {
    int id = R.id.view_pager;
    // Descendants of the root are searched at any depth, but the root itself never matches the ID.
    NonTouchableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The lookup runs before the cast, so a missing pager is reported even when the root type is
    // also wrong.
    return new ActivityPowerMemoBinding((ConstraintLayout) rootView, viewPager);
  }
}
