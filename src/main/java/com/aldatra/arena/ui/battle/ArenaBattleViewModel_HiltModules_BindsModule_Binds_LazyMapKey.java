/*
 * Holds one constant int, identifierKey, equal to 0, marked with Dagger's IdentifierNameString
 * annotation.
 */
package com.aldatra.arena.ui.battle;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ArenaBattleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int identifierKey = 0;
}
