/*
 * Dagger factory type for ArenaAvatarManager whose metadata names the javax Singleton scope and
 * records no qualifier for this binding.
 */
package com.aldatra.arena.ui.avatar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ArenaAvatarManager_Factory implements Factory<ArenaAvatarManager> {
  @Override
  public final ArenaAvatarManager get() {
    throw null;
  }
}
