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
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binds the disable-ads promo: the countdown bar and its two buttons.
 */
public final class ActivityDisableAdsPromoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearProgressIndicator countdown;

  public final Button bWatchAdAndPlay;

  public final Button bNoThanks;

  public ActivityDisableAdsPromoBinding(LinearLayout rootView, LinearProgressIndicator countdown, Button bWatchAdAndPlay, Button bNoThanks) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.bWatchAdAndPlay = bWatchAdAndPlay;
    this.bNoThanks = bNoThanks;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisableAdsPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisableAdsPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_disable_ads_promo, parent, false);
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
  public static ActivityDisableAdsPromoBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of this block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.countdown;
      LinearProgressIndicator countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.b_watch_ad_and_play;
      Button bWatchAdAndPlay = ViewBindings.findChildViewById(rootView, id);
      if (bWatchAdAndPlay == null) {
        break missingId;
      }

      id = R.id.b_no_thanks;
      Button bNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (bNoThanks == null) {
        break missingId;
      }

      return new ActivityDisableAdsPromoBinding((LinearLayout) rootView, countdown, bWatchAdAndPlay, bNoThanks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
