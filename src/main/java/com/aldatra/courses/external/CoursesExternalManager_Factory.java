/*
 * Dagger Factory for CoursesExternalManager, recorded with the Singleton scope and no qualifiers,
 * so a component shares a single manager.
 */
package com.aldatra.courses.external;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoursesExternalManager_Factory implements Factory<CoursesExternalManager> {
  @Override
  public CoursesExternalManager get() {
    // get itself builds a new manager on each call; sharing one instance depends on the Singleton
    // scope at component level.
    return new CoursesExternalManager();
  }

  public static final class InstanceHolder {
  }
}
