/*
 * Holds one constant int key, fixed at 0, for the BindsModule binds map key.
 */
package de.dralelia.brainstorm.ui.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int key = 0;
}
