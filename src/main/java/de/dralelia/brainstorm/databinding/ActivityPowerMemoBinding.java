package de.dralelia.brainstorm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.dralelia.brainstorm.views.NonTouchableViewPager;

/**
 * A ConstraintLayout root holding a view pager that cannot be swiped by touch.
 */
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
}
