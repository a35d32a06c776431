package com.aldatra.courses;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_CourseHostActivity$1 implements OnContextAvailableListener {
  public final Hilt_CourseHostActivity outerActivity;

  public Hilt_CourseHostActivity$1(Hilt_CourseHostActivity outerActivity) {
    this.outerActivity = outerActivity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Runs when the activity's Context becomes available; the flag in inject makes repeat
    // calls harmless.
    outerActivity.inject();
  }
}
