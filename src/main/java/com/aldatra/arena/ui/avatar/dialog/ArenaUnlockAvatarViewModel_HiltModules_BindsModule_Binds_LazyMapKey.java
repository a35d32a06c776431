/*
 * Holds one constant int, identifierKey, equal to 0, under Dagger's DaggerGenerated and
 * IdentifierNameString annotations.
 */
package com.aldatra.arena.ui.avatar.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ArenaUnlockAvatarViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int identifierKey = 0;
}
