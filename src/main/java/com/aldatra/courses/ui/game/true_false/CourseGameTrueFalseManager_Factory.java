/*
 * Dagger factory for CourseGameTrueFalseManager; the javax.inject.Singleton scope metadata means
 * the component keeps one shared manager instead of building one per request.
 */
package com.aldatra.courses.ui.game.true_false;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CourseGameTrueFalseManager_Factory implements Factory<CourseGameTrueFalseManager> {
  @Override
  public final CourseGameTrueFalseManager get() {
    throw null;
  }
}
