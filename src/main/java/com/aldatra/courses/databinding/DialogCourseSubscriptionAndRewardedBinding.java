/*
 * Holds typed references to the close icon and the two access buttons of the
 * dialog_course_subscription_and_rewarded layout. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each child by id and constructs the holder only when all
 * three are found, so a returned binding never has a null field.
 */
package com.aldatra.courses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldatra.courses.R;

/**
 * Binds the unlock dialog offering a rewarded video or a subscription.
 */
public final class DialogCourseSubscriptionAndRewardedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnGetAccessRewarded;

  @NonNull
  public final Button btnGetAccess;

  public DialogCourseSubscriptionAndRewardedBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull Button btnGetAccessRewarded, @NonNull Button btnGetAccess) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGetAccessRewarded = btnGetAccessRewarded;
    this.btnGetAccess = btnGetAccess;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseSubscriptionAndRewardedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseSubscriptionAndRewardedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when the caller asks for it, because LayoutInflater returns
    // the parent, not the inflated view, when it attaches. The view is added by hand below so bind
    // gets the layout's own root, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_course_subscription_and_rewarded, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseSubscriptionAndRewardedBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the id just tried, so the
    // message below names that view and later lookups never run.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGetAccessRewarded;
      Button btnGetAccessRewarded = ViewBindings.findChildViewById(rootView, id);
      if (btnGetAccessRewarded == null) {
        break missingId;
      }

      id = R.id.btnGetAccess;
      Button btnGetAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnGetAccess == null) {
        break missingId;
      }

      return new DialogCourseSubscriptionAndRewardedBinding((LinearLayout) rootView, btnClose, btnGetAccessRewarded, btnGetAccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
