/*
 * Groups two Dagger modules for CourseSubscriptionViewModel, both empty here. KeyModule is
 * installed in the activity-retained component, and the abstract BindsModule is installed in the
 * view model component.
 */
package com.aldatra.courses.ui.subscription;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CourseSubscriptionViewModel.class
)
public final class CourseSubscriptionViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
