/*
 * Hilt entry point installed in the fragment component. Hilt_CourseSubscriptionFragment casts its
 * generated component to this type and calls inject once, which fills CourseSubscriptionFragment's
 * dependencies.
 */
package com.aldatra.courses.ui.subscription;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CourseSubscriptionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CourseSubscriptionFragment_GeneratedInjector {
  void inject(CourseSubscriptionFragment courseSubscriptionFragment);
}
