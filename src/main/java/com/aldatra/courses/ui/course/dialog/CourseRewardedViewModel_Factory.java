/*
 * Declares the Dagger Factory registered for CourseRewardedViewModel, the type whose get() Dagger
 * calls when that view model is requested.
 */
package com.aldatra.courses.ui.course.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseRewardedViewModel_Factory implements Factory<CourseRewardedViewModel> {
  @Override
  public final CourseRewardedViewModel get() {
    throw null;
  }
}
