/*
 * Dagger factory type for ArenaAvatarsViewModel, annotated with empty scope and qualifier
 * metadata, so no scope or qualifier is recorded for this binding.
 */
package com.aldatra.arena.ui.avatar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArenaAvatarsViewModel_Factory implements Factory<ArenaAvatarsViewModel> {
  @Override
  public final ArenaAvatarsViewModel get() {
    throw null;
  }
}
