/*
 * Gives typed access to the course subscription screen: a close image, the subscription info text
 * and a subscribe button. Both inflate overloads build fragment_course_subscription and pass its
 * root to bind. bind looks up the three children by id and either returns the holder or throws,
 * naming the first absent child.
 */
package com.aldatra.courses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatra.courses.R;

/**
 * Binds the course subscription screen: close button, offer text and subscribe button.
 */
public final class FragmentCourseSubscriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvSubscriptionInfo;

  @NonNull
  public final Button btnSubscribe;

  public FragmentCourseSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView tvSubscriptionInfo, @NonNull Button btnSubscribe) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvSubscriptionInfo = tvSubscriptionInfo;
    this.btnSubscribe = btnSubscribe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because attaching would make LayoutInflater return the parent
    // rather than this layout's root. The root is added by hand below when asked.
    View root = inflater.inflate(R.layout.fragment_course_subscription, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check lands after this block with id still naming the failed lookup. For
    // example, an absent tvSubscriptionInfo yields a message ending in id/tvSubscriptionInfo.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionInfo;
      TextView tvSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionInfo == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentCourseSubscriptionBinding((LinearLayout) rootView, btnClose, tvSubscriptionInfo, btnSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
