/*
 * Supplies Boolean.TRUE under the HiltViewModelMap.KeySet qualifier, so the binding acts only as a
 * presence marker. The factory keeps no state, and get returns the same constant on every call.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata({
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
})
@ScopeMetadata
public final class DialogMathCrosswordOutOfLivesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  private static final class InstanceHolder {
  }
}
