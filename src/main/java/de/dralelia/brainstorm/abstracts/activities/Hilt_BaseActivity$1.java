/*
 * Context listener registered by each Hilt_BaseActivity constructor. The first time it fires, it
 * sets the activity's injected flag; later calls do nothing.
 */
package de.dralelia.brainstorm.abstracts.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_BaseActivity$1 implements OnContextAvailableListener {
  public final Hilt_BaseActivity activity;

  public Hilt_BaseActivity$1(Hilt_BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_BaseActivity activity = this.activity;
    // The flag is set before the casts, so a failing cast still leaves it true and is not retried.
    if (!activity.injected) {
      activity.injected = true;
      // The injector declares no members, so only the component and activity types are checked.
      BaseActivity_GeneratedInjector injector = (BaseActivity_GeneratedInjector) activity.generatedComponent();
      BaseActivity baseActivity = (BaseActivity) activity;
    }
  }
}
