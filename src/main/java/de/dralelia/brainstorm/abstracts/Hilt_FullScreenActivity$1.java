/*
 * Listener registered by the Hilt_FullScreenActivity constructor; when the activity's context
 * becomes available it calls inject, which runs at most once.
 */
package de.dralelia.brainstorm.abstracts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_FullScreenActivity$1 implements OnContextAvailableListener {
  public final Hilt_FullScreenActivity activity;

  public Hilt_FullScreenActivity$1(Hilt_FullScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    this.activity.inject();
  }
}
