/*
 * Inflates the countdown page and exposes its seconds label and its subtitle label. All creation
 * paths end in bind, which returns a binding only when both labels exist under the root.
 */
package de.dralelia.brainstorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;

/**
 * Binds the countdown page: the seconds label and the subtitle under it.
 */
public final class FragmentCountdownBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvSecond;

  public final TextView tvSubtitle;

  /**
   * Does no checks, so an instance built directly can hold null views that bind would have
   * rejected.
   */
  public FragmentCountdownBinding(LinearLayout rootView, TextView tvSecond, TextView tvSubtitle) {
    this.rootView = rootView;
    this.tvSecond = tvSecond;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  public final @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_countdown, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, since
      // parent is not checked first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_second;
      // findChildViewById searches the root's descendants, not the root itself, so tv_second must
      // sit below the root.
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new FragmentCountdownBinding((LinearLayout) rootView, tvSecond, tvSubtitle);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends in
    // something like ":id/tv_subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
