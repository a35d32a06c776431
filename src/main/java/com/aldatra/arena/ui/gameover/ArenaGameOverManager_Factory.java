/*
 * Dagger Factory type for ArenaGameOverManager. Its ScopeMetadata marks the binding as
 * javax.inject.Singleton, and the empty QualifierMetadata leaves it unqualified.
 */
package com.aldatra.arena.ui.gameover;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ArenaGameOverManager_Factory implements Factory<ArenaGameOverManager> {
  @Override
  public final ArenaGameOverManager get() {
    throw null;
  }
}
