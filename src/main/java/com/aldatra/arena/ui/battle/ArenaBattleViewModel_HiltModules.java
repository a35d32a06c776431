/*
 * Groups two Hilt modules tied to ArenaBattleViewModel: BindsModule goes in ViewModelComponent and
 * KeyModule in ActivityRetainedComponent, and neither declares any members here.
 */
package com.aldatra.arena.ui.battle;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = ArenaBattleViewModel.class)
public final class ArenaBattleViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
