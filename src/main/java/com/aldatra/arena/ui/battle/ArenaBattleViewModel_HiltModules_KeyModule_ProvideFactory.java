/*
 * Factory for a Boolean under the HiltViewModelMap.KeySet qualifier, tied by name to
 * ArenaBattleViewModel; get returns Boolean.TRUE on every call, and InstanceHolder is empty.
 */
package com.aldatra.arena.ui.battle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ArenaBattleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
