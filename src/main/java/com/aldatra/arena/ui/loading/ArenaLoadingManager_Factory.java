/*
 * Dagger Factory type for ArenaLoadingManager. Its ScopeMetadata marks the binding as
 * javax.inject.Singleton, and the empty QualifierMetadata leaves it unqualified.
 */
package com.aldatra.arena.ui.loading;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ArenaLoadingManager_Factory implements Factory<ArenaLoadingManager> {
  @Override
  public final ArenaLoadingManager get() {
    throw null;
  }
}
