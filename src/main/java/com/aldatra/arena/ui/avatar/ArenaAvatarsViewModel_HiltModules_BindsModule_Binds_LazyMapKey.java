/*
 * Dagger-marked holder for the binds module's lazy map key, exposing a single integer constant.
 */
package com.aldatra.arena.ui.avatar;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ArenaAvatarsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int value = 0;
}
