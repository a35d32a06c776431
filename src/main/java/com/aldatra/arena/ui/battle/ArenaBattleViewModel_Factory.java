/*
 * Dagger Factory for ArenaBattleViewModel; its empty ScopeMetadata and QualifierMetadata mark the
 * binding as unscoped and unqualified.
 */
package com.aldatra.arena.ui.battle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArenaBattleViewModel_Factory implements Factory<ArenaBattleViewModel> {
  @Override
  public final ArenaBattleViewModel get() {
    throw null;
  }
}
