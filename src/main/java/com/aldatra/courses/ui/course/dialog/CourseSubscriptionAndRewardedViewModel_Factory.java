/*
 * Declares the Dagger Factory registered for CourseSubscriptionAndRewardedViewModel, the type
 * whose get() Dagger calls whenever that view model is requested.
 */
package com.aldatra.courses.ui.course.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseSubscriptionAndRewardedViewModel_Factory implements Factory<CourseSubscriptionAndRewardedViewModel> {
  @Override
  public final CourseSubscriptionAndRewardedViewModel get() {
    throw null;
  }
}
