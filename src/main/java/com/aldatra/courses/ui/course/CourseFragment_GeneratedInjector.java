/*
 * Hilt entry point in the fragment component; Hilt_CourseFragment casts the component to this
 * interface and calls inject once on attach to fill CourseFragment's fields.
 */
package com.aldatra.courses.ui.course;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CourseFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CourseFragment_GeneratedInjector {
  void inject(CourseFragment courseFragment);
}
