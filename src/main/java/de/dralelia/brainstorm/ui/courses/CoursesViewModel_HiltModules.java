/*
 * Holder for the two Hilt modules tied to CoursesViewModel: BindsModule is installed in the view
 * model component and KeyModule in the activity-retained component, and neither declares a binding
 * in its body here.
 */
package de.dralelia.brainstorm.ui.courses;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CoursesViewModel.class
)
public final class CoursesViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
