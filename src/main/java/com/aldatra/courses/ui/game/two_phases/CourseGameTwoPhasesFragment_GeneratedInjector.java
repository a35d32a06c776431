/*
 * Hilt entry point in the fragment component: Hilt_CourseGameTwoPhasesFragment casts its component
 * to this type and calls inject on first attach to fill the fragment's members.
 */
package com.aldatra.courses.ui.game.two_phases;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = CourseGameTwoPhasesFragment.class
)
public interface CourseGameTwoPhasesFragment_GeneratedInjector {
  void inject(CourseGameTwoPhasesFragment unused);
}
