/*
 * Dagger lazy map-key holder for the BindsModule binding of the view model; VALUE is its only
 * field.
 */
package com.aldatra.courses.ui.game.two_phases;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CourseGameTwoPhasesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int VALUE = 0;
}
