/*
 * Dagger Factory for CourseRepositoryImpl with no scope or qualifier recorded; get builds the
 * repository through its no-argument constructor.
 */
package com.aldatra.courses.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CourseRepositoryImpl_Factory implements Factory<CourseRepositoryImpl> {
  @Override
  public CourseRepositoryImpl get() {
    // No instance is kept, so each request yields a separate repository.
    return new CourseRepositoryImpl();
  }

  public static final class InstanceHolder {
  }
}
