/*
 * Dagger factory type for DataStorePreferences whose metadata names the javax Singleton scope and
 * Hilt's ApplicationContext qualifier as used by this binding.
 */
package com.aldatra.arena.datastore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataStorePreferences_Factory implements Factory<DataStorePreferences> {
  @Override
  public final DataStorePreferences get() {
    throw null;
  }
}
