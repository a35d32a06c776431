package com.aldatra.courses;

import de.dralelia.brainstorm.abstracts.FullScreenActivity;

public abstract class Hilt_CourseHostActivity extends FullScreenActivity {
  /**
   * Guards injection so it runs once, even if both the listener and a subclass call
   * inject.
   */
  public boolean injected3 = false;

  public Hilt_CourseHostActivity() {
    // Injection is deferred until a Context exists, before onCreate, because generatedComponent
    // needs it.
    addOnContextAvailableListener(new Hilt_CourseHostActivity$1(this));
  }

  @Override
  public final void inject() {
    if (injected3) {
      return;
    }
    injected3 = true;
    ((CourseHostActivity_GeneratedInjector) generatedComponent()).injectCourseHostActivity((CourseHostActivity) this);
  }
}
