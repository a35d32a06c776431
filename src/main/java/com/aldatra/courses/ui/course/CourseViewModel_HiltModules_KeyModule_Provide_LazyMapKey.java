/*
 * Holds the mapKey constant Dagger uses for the KeyModule key set entry.
 */
package com.aldatra.courses.ui.course;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings("KotlinInternal")
public final class CourseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int mapKey = 0;
}
