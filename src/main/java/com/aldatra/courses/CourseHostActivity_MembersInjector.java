package com.aldatra.courses;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * No injected fields, so this injector has no members.
 */
@QualifierMetadata
@DaggerGenerated
public final class CourseHostActivity_MembersInjector implements MembersInjector<CourseHostActivity> {}
