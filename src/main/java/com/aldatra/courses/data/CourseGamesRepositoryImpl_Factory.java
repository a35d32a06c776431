/*
 * Dagger Factory for CourseGamesRepositoryImpl; the metadata records no scope and the
 * ApplicationContext qualifier used by its dependencies, so every request for an instance goes
 * through get.
 */
package com.aldatra.courses.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CourseGamesRepositoryImpl_Factory implements Factory<CourseGamesRepositoryImpl> {
  @Override
  public CourseGamesRepositoryImpl get() {
    throw null;
  }
}
