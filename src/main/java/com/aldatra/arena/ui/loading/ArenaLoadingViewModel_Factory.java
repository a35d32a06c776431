/*
 * Dagger Factory type for ArenaLoadingViewModel. Unlike the manager's factory, both its
 * ScopeMetadata and its QualifierMetadata are empty, so the binding is unscoped and unqualified.
 */
package com.aldatra.arena.ui.loading;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArenaLoadingViewModel_Factory implements Factory<ArenaLoadingViewModel> {
  @Override
  public final ArenaLoadingViewModel get() {
    throw null;
  }
}
