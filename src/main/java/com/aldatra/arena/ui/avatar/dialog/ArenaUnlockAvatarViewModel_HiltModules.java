/*
 * Groups two Hilt modules tied to ArenaUnlockAvatarViewModel: BindsModule is installed in
 * ViewModelComponent and KeyModule in ActivityRetainedComponent, and neither declares any members
 * here.
 */
package com.aldatra.arena.ui.avatar.dialog;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = ArenaUnlockAvatarViewModel.class)
public final class ArenaUnlockAvatarViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
