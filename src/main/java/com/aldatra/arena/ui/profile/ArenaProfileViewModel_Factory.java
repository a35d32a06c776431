/*
 * Dagger factory for the profile view model. Its scope and qualifier metadata are empty, so the
 * binding is unscoped and unqualified.
 */
package com.aldatra.arena.ui.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArenaProfileViewModel_Factory implements Factory<ArenaProfileViewModel> {
  @Override
  public final ArenaProfileViewModel get() {
    throw null;
  }
}
