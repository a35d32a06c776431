/*
 * Hilt entry point for the activity component. Hilt_CourseHostActivity.inject casts its generated
 * component to this interface and calls it to fill CourseHostActivity's fields.
 */
package com.aldatra.courses;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated entry point to inject the dependencies.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = CourseHostActivity.class)
public interface CourseHostActivity_GeneratedInjector {
  void injectCourseHostActivity(CourseHostActivity courseHostActivity);
}
