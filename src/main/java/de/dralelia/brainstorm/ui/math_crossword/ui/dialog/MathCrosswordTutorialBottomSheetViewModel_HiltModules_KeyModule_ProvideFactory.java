/*
 * A stateless factory whose get always returns Boolean.TRUE, bound under the
 * HiltViewModelMap.KeySet qualifier so the entry serves purely as a presence flag. It can be
 * called any number of times.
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
public final class MathCrosswordTutorialBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  private static final class InstanceHolder {
  }
}
