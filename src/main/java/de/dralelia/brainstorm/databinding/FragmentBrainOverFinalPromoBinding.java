package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.dralelia.brainstorm.R;

/**
 * Binds the final promo page, which the code reads only as a whole.
 */
public final class FragmentBrainOverFinalPromoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public FragmentBrainOverFinalPromoBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrainOverFinalPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrainOverFinalPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_brain_over_final_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static FragmentBrainOverFinalPromoBinding bind(@NonNull View rootView) {
    return new FragmentBrainOverFinalPromoBinding((LinearLayout) rootView);
  }
}
