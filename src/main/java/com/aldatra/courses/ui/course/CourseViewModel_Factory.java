/*
 * Dagger Factory for CourseViewModel with neither scope nor qualifier recorded; get is the entry
 * point Dagger uses to obtain a view model.
 */
package com.aldatra.courses.ui.course;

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
public final class CourseViewModel_Factory implements Factory<CourseViewModel> {
  @Override
  public CourseViewModel get() {
    throw null;
  }
}
