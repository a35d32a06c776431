/*
 * Factory for a Boolean under the HiltViewModelMap.KeySet qualifier, tied by name to
 * ArenaUnlockAvatarViewModel; get returns Boolean.TRUE on every call, and the nested
 * InstanceHolder class is empty.
 */
package com.aldatra.arena.ui.avatar.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ArenaUnlockAvatarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
