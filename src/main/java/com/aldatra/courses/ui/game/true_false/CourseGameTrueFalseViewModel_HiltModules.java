/*
 * Groups the two Hilt modules for the true/false view model, one installed in the view-model
 * component and one in the activity-retained component; both are empty here.
 */
package com.aldatra.courses.ui.game.true_false;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CourseGameTrueFalseViewModel.class
)
public final class CourseGameTrueFalseViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
