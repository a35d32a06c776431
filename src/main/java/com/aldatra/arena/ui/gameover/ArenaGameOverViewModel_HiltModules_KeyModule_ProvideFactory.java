/*
 * Factory for the Boolean provided under Hilt's HiltViewModelMap.KeySet qualifier. The value only
 * records that ArenaGameOverViewModel belongs to the key set and carries no other data.
 */
package com.aldatra.arena.ui.gameover;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
public final class ArenaGameOverViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    // Returns the same TRUE on every call, so callers never need to check for null or false.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
