/*
 * Groups the two Hilt modules tied to ArenaAvatarsViewModel: BindsModule is installed in the
 * view-model component and KeyModule in the activity-retained component, and neither declares any
 * members here.
 */
package com.aldatra.arena.ui.avatar;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ArenaAvatarsViewModel.class
)
public final class ArenaAvatarsViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
