/*
 * Supplies the Boolean entry that registers the profile view model in Hilt's view-model key set,
 * qualified by the KeySet annotation.
 */
package com.aldatra.arena.ui.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ArenaProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    // The entry only marks presence, so its value is always TRUE.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
