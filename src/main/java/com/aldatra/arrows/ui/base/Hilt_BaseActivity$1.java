/*
 * Context-available listener that the activity registers in its constructor; when a context
 * arrives it runs the activity's inject, which acts only once.
 */
package com.aldatra.arrows.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_BaseActivity$1 implements OnContextAvailableListener {
  public final Hilt_BaseActivity activity;

  public Hilt_BaseActivity$1(Hilt_BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    this.activity.inject();
  }
}
