package com.aldatra.courses.ui.level;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope means one manager instance per component once a real provider is in place.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CourseLevelManager_Factory implements Factory<CourseLevelManager> {
  /**
   * The body is a bare throw, so any lookup of this binding fails at runtime.
   */
  @Override
  public CourseLevelManager get() {
    // always throws a NullPointerException
    throw null;
  }
}
