/*
 * Dagger Factory for CourseLevelItemsRepositoryImpl with no scope or qualifier recorded; get
 * builds the repository through its no-argument constructor.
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
public final class CourseLevelItemsRepositoryImpl_Factory implements Factory<CourseLevelItemsRepositoryImpl> {
  @Override
  public CourseLevelItemsRepositoryImpl get() {
    // Nothing is cached here, so two calls return two distinct repositories.
    return new CourseLevelItemsRepositoryImpl();
  }

  public static final class InstanceHolder {
  }
}
