/*
 * Dagger Factory type for ArenaGameOverViewModel. Unlike the manager's factory, both its
 * ScopeMetadata and its QualifierMetadata are empty, so the binding is unscoped and unqualified.
 */
package com.aldatra.arena.ui.gameover;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArenaGameOverViewModel_Factory implements Factory<ArenaGameOverViewModel> {
  @Override
  public final ArenaGameOverViewModel get() {
    throw null;
  }
}
