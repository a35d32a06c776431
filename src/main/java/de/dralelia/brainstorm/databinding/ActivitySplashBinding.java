/*
 * Connects the splash layout to typed fields: the reveal frame and the splash label. inflate
 * builds the tree and calls bind, which looks up flRoot and then tvSplash beneath the root and
 * returns a binding holding root and both.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the splash root: the reveal frame and the splash label inside it.
 */
public final class ActivitySplashBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout flRoot;

  public final TextView tvSplash;

  public ActivitySplashBinding(FrameLayout rootView, FrameLayout flRoot, TextView tvSplash) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.tvSplash = tvSplash;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the splash root, not the parent, is what bind receives; the parent,
    // when given, only sets layout params until the root is added to it below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast throws ClassCastException. A missing child throws
   * NullPointerException naming that child's resource.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the child that was absent.
      id = R.id.flRoot;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.tvSplash;
      TextView tvSplash = ViewBindings.findChildViewById(rootView, id);
      if (tvSplash == null) {
        // Example: flRoot found, tvSplash absent; id is R.id.tvSplash at the break, so the message
        // names tvSplash.
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, flRoot, tvSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
