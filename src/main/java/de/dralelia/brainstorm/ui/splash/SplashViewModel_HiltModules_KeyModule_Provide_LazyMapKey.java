/*
 * Holds one constant int key, fixed at 0, for the KeyModule provide map key.
 */
package de.dralelia.brainstorm.ui.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int key = 0;
}
