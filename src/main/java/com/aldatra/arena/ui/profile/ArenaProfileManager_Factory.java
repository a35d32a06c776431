/*
 * Dagger factory for the profile manager. Its scope metadata names javax.inject.Singleton, so the
 * component keeps one shared instance.
 */
package com.aldatra.arena.ui.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ArenaProfileManager_Factory implements Factory<ArenaProfileManager> {
  @Override
  public final ArenaProfileManager get() {
    throw null;
  }
}
