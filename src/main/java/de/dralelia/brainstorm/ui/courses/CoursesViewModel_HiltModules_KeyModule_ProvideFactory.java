/*
 * Factory for KeyModule's Boolean entry under the HiltViewModelMap.KeySet qualifier; get() always
 * returns Boolean.TRUE, and the nested InstanceHolder class is empty.
 */
package de.dralelia.brainstorm.ui.courses;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CoursesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
