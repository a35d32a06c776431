/*
 * Dagger factory type for CourseSubscriptionViewModel whose get() never returns an instance,
 * because throw null raises a NullPointerException for every caller.
 */
package com.aldatra.courses.ui.subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CourseSubscriptionViewModel_Factory implements Factory<CourseSubscriptionViewModel> {
  @Override
  public CourseSubscriptionViewModel get() {
    // instances are not created through this factory
    throw null;
  }
}
