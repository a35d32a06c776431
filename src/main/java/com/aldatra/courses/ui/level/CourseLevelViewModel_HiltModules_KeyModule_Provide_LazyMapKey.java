/*
 * Dagger lazy map-key holder for the KeyModule provide binding; VALUE is its only field.
 */
package com.aldatra.courses.ui.level;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CourseLevelViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int VALUE = 0;
}
