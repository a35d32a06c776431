/*
 * Groups the two Hilt modules for CourseSubscriptionAndRewardedViewModel: BindsModule goes into
 * ViewModelComponent and KeyModule into ActivityRetainedComponent, and both are empty here, so
 * neither declares any binding of its own.
 */
package com.aldatra.courses.ui.course.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CourseSubscriptionAndRewardedViewModel.class
)
public final class CourseSubscriptionAndRewardedViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
