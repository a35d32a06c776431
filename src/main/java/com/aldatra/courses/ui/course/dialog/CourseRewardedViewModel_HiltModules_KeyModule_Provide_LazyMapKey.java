/*
 * Exposes one static constant, key, that names the lazy map entry for the KeyModule provision of
 * CourseRewardedViewModel.
 */
package com.aldatra.courses.ui.course.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CourseRewardedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int key = 0;
}
