/*
 * Dagger Factory for CourseGameTwoPhasesManager that carries singleton scope metadata and no
 * qualifier, which Dagger reads to match the binding's scope; get is its only member.
 */
package com.aldatra.courses.ui.game.two_phases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CourseGameTwoPhasesManager_Factory implements Factory<CourseGameTwoPhasesManager> {
  @Override
  public CourseGameTwoPhasesManager get() {
    // always throws a NullPointerException
    throw null;
  }
}
