/*
 * Dagger Factory for ArenaBattleManager; its ScopeMetadata names javax.inject.Singleton, so the
 * binding is singleton-scoped, and it carries no qualifier.
 */
package com.aldatra.arena.ui.battle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ArenaBattleManager_Factory implements Factory<ArenaBattleManager> {
  @Override
  public final ArenaBattleManager get() {
    throw null;
  }
}
