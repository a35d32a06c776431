/*
 * Hilt entry point installed in the fragment component; the fragment's base class casts its
 * component to this interface and calls inject once on attach.
 */
package com.aldatra.courses.ui.finish;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CourseLevelFinishFragment.class
)
public interface CourseLevelFinishFragment_GeneratedInjector {
  void inject(CourseLevelFinishFragment courseLevelFinishFragment);
}
