/*
 * Dagger factory for ArenaExternalManager; its metadata names the javax Singleton scope, and each
 * get() call itself constructs a new manager with the no-argument constructor.
 */
package com.aldatra.arena.external;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ArenaExternalManager_Factory implements Factory<ArenaExternalManager> {
  @Override
  public final ArenaExternalManager get() {
    return new ArenaExternalManager();
  }

  public static final class InstanceHolder {
  }
}
