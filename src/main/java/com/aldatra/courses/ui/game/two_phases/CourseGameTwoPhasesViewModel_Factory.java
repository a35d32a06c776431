/*
 * Dagger Factory for CourseGameTwoPhasesViewModel; its scope metadata names no scope, so the
 * binding is unscoped, and it carries no qualifier.
 */
package com.aldatra.courses.ui.game.two_phases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseGameTwoPhasesViewModel_Factory implements Factory<CourseGameTwoPhasesViewModel> {
  @Override
  public CourseGameTwoPhasesViewModel get() {
    // always throws a NullPointerException
    throw null;
  }
}
