package com.aldatra.courses;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Not used: the Hilt component sets CourseHostActivity's fields itself in
 * injectCourseHostActivity, so injectMembers leaves the instance unchanged.
 */
@QualifierMetadata
@DaggerGenerated
public final class CourseHostActivity_MembersInjector implements MembersInjector<CourseHostActivity> {
  @Override
  public void injectMembers(CourseHostActivity instance) {
  }
}
