/*
 * Dagger factory for ArenaCompetitorRepositoryImpl with no recorded scope or qualifier; each get()
 * call builds a fresh repository through its no-argument constructor, holding no state between
 * calls.
 */
package com.aldatra.arena.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArenaCompetitorRepositoryImpl_Factory implements Factory<ArenaCompetitorRepositoryImpl> {
  @Override
  public final ArenaCompetitorRepositoryImpl get() {
    return new ArenaCompetitorRepositoryImpl();
  }

  public static final class InstanceHolder {
  }
}
