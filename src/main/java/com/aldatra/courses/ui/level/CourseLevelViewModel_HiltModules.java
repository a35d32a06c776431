/*
 * Holds the Hilt modules for CourseLevelViewModel: KeyModule installs into the activity-retained
 * component and BindsModule into the view-model component, and both have empty bodies.
 */
package com.aldatra.courses.ui.level;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CourseLevelViewModel.class
)
public final class CourseLevelViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
