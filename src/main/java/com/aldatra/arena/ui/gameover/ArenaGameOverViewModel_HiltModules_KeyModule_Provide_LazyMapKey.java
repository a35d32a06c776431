/*
 * Holds the map-key constant, marked with IdentifierNameString, for the KeyModule provide binding
 * of ArenaGameOverViewModel.
 */
package com.aldatra.arena.ui.gameover;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ArenaGameOverViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int mapKey = 0;
}
