/*
 * Returns the constant Boolean.TRUE under the HiltViewModelMap.KeySet qualifier, marking the
 * finish screen's ViewModel binding as present. No state is kept, and each get yields the same
 * value.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui.finish;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata({
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
})
@ScopeMetadata
public final class MathCrosswordFinishViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  private static final class InstanceHolder {
  }
}
