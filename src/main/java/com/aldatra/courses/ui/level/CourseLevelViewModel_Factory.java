/*
 * Dagger Factory for CourseLevelViewModel; its scope metadata is empty, so the binding is
 * unscoped, and it carries no qualifier.
 */
package com.aldatra.courses.ui.level;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseLevelViewModel_Factory implements Factory<CourseLevelViewModel> {
  @Override
  public CourseLevelViewModel get() {
    // always throws a NullPointerException
    throw null;
  }
}
