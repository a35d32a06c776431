/*
 * Hilt entry point in the fragment component; the true/false fragment's base class casts its
 * component to this type and calls inject once.
 */
package com.aldatra.courses.ui.game.true_false;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CourseGameTrueFalseFragment.class
)
public interface CourseGameTrueFalseFragment_GeneratedInjector {
  void inject(CourseGameTrueFalseFragment courseGameTrueFalseFragment);
}
