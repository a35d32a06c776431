/*
 * Dagger factory through which the graph obtains a CourseGameTrueFalseViewModel; the empty scope
 * metadata marks the binding as unscoped.
 */
package com.aldatra.courses.ui.game.true_false;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseGameTrueFalseViewModel_Factory implements Factory<CourseGameTrueFalseViewModel> {
  @Override
  public final CourseGameTrueFalseViewModel get() {
    throw null;
  }
}
