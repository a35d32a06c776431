/*
 * Dagger factory type for ArenaAvatarRepositoryImpl, annotated with empty scope and qualifier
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
public final class ArenaAvatarRepositoryImpl_Factory implements Factory<ArenaAvatarRepositoryImpl> {
  @Override
  public final ArenaAvatarRepositoryImpl get() {
    throw null;
  }
}
