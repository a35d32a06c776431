/*
 * Dagger Factory for CourseManager, recorded with the Singleton scope and no qualifiers, so a
 * component shares one manager requested through get.
 */
package com.aldatra.courses.ui.course;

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
public final class CourseManager_Factory implements Factory<CourseManager> {
  @Override
  public CourseManager get() {
    throw null;
  }
}
