package com.aldatra.courses.ui.level;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that the fragment base class casts its component to so it can inject fields into the
 * fragment.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = CourseLevelFragment.class
)
public interface CourseLevelFragment_GeneratedInjector {
  void inject(CourseLevelFragment unused);
}
