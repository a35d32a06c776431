/*
 * Holds the two Hilt modules tied to CourseGameTwoPhasesViewModel: KeyModule installs into the
 * activity-retained component and BindsModule into the view-model component, and both module
 * bodies are empty.
 */
package com.aldatra.courses.ui.game.two_phases;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CourseGameTwoPhasesViewModel.class
)
public final class CourseGameTwoPhasesViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
