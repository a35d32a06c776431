/*
 * Groups two empty Dagger modules tied to ArenaLoadingViewModel. KeyModule is installed in the
 * activity-retained component and BindsModule in the view-model component, which are the two
 * components Hilt uses to list view models and to build them.
 */
package com.aldatra.arena.ui.loading;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = ArenaLoadingViewModel.class)
public final class ArenaLoadingViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
