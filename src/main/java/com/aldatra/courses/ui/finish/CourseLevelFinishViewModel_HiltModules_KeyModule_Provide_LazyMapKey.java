/*
 * Holds the map-key constant for the key-module provide entry, set to 0 here.
 */
package com.aldatra.courses.ui.finish;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CourseLevelFinishViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int provideKey = 0;
}
