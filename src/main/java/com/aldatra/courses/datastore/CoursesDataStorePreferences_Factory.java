/*
 * Dagger Factory for CoursesDataStorePreferences; the metadata records the Singleton scope and an
 * ApplicationContext-qualified dependency, so a component shares one preferences instance obtained
 * through get.
 */
package com.aldatra.courses.datastore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoursesDataStorePreferences_Factory implements Factory<CoursesDataStorePreferences> {
  @Override
  public CoursesDataStorePreferences get() {
    throw null;
  }
}
