/*
 * Dagger factory through which CoursesViewModel instances are obtained; its scope and qualifier
 * metadata are empty, so the binding is unscoped.
 */
package de.dralelia.brainstorm.ui.courses;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoursesViewModel_Factory implements Factory<CoursesViewModel> {
  @Override
  public CoursesViewModel get() {
    throw null;
  }
}
