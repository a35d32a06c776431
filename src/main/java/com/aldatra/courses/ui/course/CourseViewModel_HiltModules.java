/*
 * Groups the two Hilt modules that register CourseViewModel: BindsModule is installed in the
 * ViewModelComponent and KeyModule in the ActivityRetainedComponent.
 */
package com.aldatra.courses.ui.course;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CourseViewModel.class
)
public final class CourseViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
