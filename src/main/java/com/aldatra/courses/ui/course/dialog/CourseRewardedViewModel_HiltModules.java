/*
 * Groups the two Hilt modules for CourseRewardedViewModel: BindsModule is installed in
 * ViewModelComponent and KeyModule in ActivityRetainedComponent, and both are empty here, so
 * neither declares a binding of its own.
 */
package com.aldatra.courses.ui.course.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CourseRewardedViewModel.class
)
public final class CourseRewardedViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
