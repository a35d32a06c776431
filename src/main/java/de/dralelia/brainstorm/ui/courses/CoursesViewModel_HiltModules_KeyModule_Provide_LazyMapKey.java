/*
 * Holds the lazy map key constant that Dagger associates with KeyModule's provide binding.
 */
package de.dralelia.brainstorm.ui.courses;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CoursesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int lazyMapKey = 0;
}
