/*
 * Base class for CoursesActivity that hooks dependency injection into the activity lifecycle: its
 * constructor registers a listener that calls inject() once a context exists.
 */
package de.dralelia.brainstorm.ui.courses;

import de.dralelia.brainstorm.abstracts.FullScreenActivity;

public abstract class Hilt_CoursesActivity extends FullScreenActivity {
  public boolean injected = false;

  public Hilt_CoursesActivity() {
    super();
    addOnContextAvailableListener(new Hilt_CoursesActivity$1(this));
  }

  @Override
  public final void inject() {
    // The flag is set before injecting, so a repeated call returns here and members are injected
    // only once.
    if (injected) {
      return;
    }
    injected = true;
    ((CoursesActivity_GeneratedInjector) generatedComponent()).inject(((CoursesActivity) this));
  }
}
