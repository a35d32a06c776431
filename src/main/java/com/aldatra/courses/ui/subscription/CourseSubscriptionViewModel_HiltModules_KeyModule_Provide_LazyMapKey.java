/*
 * Holds one compile-time constant, key = 0, tied to the KeyModule provide binding and marked with
 * Dagger's IdentifierNameString annotation.
 */
package com.aldatra.courses.ui.subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@IdentifierNameString
public final class CourseSubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int key = 0;
}
