/*
 * Groups the two Hilt modules for the profile view model. One is installed in the view-model
 * component for its binding, and the other in the activity-retained component for its key.
 */
package com.aldatra.arena.ui.profile;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ArenaProfileViewModel.class
)
public final class ArenaProfileViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
