/*
 * Dagger Factory for ArenaUnlockAvatarViewModel; its empty ScopeMetadata and QualifierMetadata
 * mark the binding as unscoped and unqualified.
 */
package com.aldatra.arena.ui.avatar.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArenaUnlockAvatarViewModel_Factory implements Factory<ArenaUnlockAvatarViewModel> {
  @Override
  public final ArenaUnlockAvatarViewModel get() {
    throw null;
  }
}
