/*
 * Dagger factory type for ArenaUserRepositoryImpl, annotated with empty scope and qualifier
 * metadata, so no scope or qualifier is recorded for this binding.
 */
package com.aldatra.arena.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArenaUserRepositoryImpl_Factory implements Factory<ArenaUserRepositoryImpl> {
  @Override
  public final ArenaUserRepositoryImpl get() {
    throw null;
  }
}
