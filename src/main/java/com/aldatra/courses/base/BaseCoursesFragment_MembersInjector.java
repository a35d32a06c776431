/*
 * Dagger members injector for BaseCoursesFragment; injectMembers sets no fields, so injecting a
 * fragment through it leaves the instance unchanged.
 */
package com.aldatra.courses.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseCoursesFragment_MembersInjector implements MembersInjector<BaseCoursesFragment> {
  public BaseCoursesFragment_MembersInjector() {
  }

  // The body never reads the instance, so any argument, null included, is accepted.
  @Override
  public void injectMembers(BaseCoursesFragment instance) {
  }
}
