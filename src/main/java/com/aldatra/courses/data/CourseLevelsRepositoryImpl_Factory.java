/*
 * Dagger Factory for CourseLevelsRepositoryImpl with neither scope nor qualifier recorded, so
 * Dagger asks get for a new instance on every request.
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
public final class CourseLevelsRepositoryImpl_Factory implements Factory<CourseLevelsRepositoryImpl> {
  @Override
  public CourseLevelsRepositoryImpl get() {
    throw null;
  }
}
