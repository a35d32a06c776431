/*
 * Dagger factory through which the graph obtains a CourseLevelFinishViewModel; the empty scope
 * metadata marks the binding as unscoped.
 */
package com.aldatra.courses.ui.finish;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseLevelFinishViewModel_Factory implements Factory<CourseLevelFinishViewModel> {
  @Override
  public final CourseLevelFinishViewModel get() {
    throw null;
  }
}
