/*
 * Holds the mapKey constant Dagger uses for the BindsModule view model map entry.
 */
package com.aldatra.courses.ui.course;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings("KotlinInternal")
public final class CourseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int mapKey = 0;
}
