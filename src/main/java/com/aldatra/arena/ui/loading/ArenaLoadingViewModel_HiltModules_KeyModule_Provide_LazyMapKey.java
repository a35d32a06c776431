/*
 * Holds the map-key constant, marked with IdentifierNameString, for the KeyModule provide binding
 * of ArenaLoadingViewModel.
 */
package com.aldatra.arena.ui.loading;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ArenaLoadingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int mapKey = 0;
}
