/*
 * Map key constant for the view model's entry in Hilt's lazily keyed key set.
 */
package com.aldatra.arena.ui.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ArenaProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
