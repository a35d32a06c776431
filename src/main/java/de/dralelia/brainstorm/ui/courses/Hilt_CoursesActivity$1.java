/*
 * Context-available callback registered by the Hilt_CoursesActivity constructor; once the activity
 * has a context it calls inject(), whose injected flag turns later calls into no-ops.
 */
package de.dralelia.brainstorm.ui.courses;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_CoursesActivity$1 implements OnContextAvailableListener {
  public final Hilt_CoursesActivity activity;

  public Hilt_CoursesActivity$1(Hilt_CoursesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
