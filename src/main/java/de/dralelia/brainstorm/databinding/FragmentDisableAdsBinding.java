package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds the disable-ads page: the animation, the remove-limits button and the close button.
 */
public final class FragmentDisableAdsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LottieAnimationView lottie;

  public final Button buttonRemoveLimits;

  public final Button close;

  public FragmentDisableAdsBinding(LinearLayout rootView, LottieAnimationView lottie, Button buttonRemoveLimits, Button close) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.buttonRemoveLimits = buttonRemoveLimits;
    this.close = close;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisableAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisableAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_disable_ads, parent, false);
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
  public static FragmentDisableAdsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.button_remove_limits;
      Button buttonRemoveLimits = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveLimits == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new FragmentDisableAdsBinding((LinearLayout) rootView, lottie, buttonRemoveLimits, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
