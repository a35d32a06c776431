/*
 * Entry point that Hilt installs in the activity component; Hilt_CoursesActivity casts its
 * generated component to this interface and calls inject to fill CoursesActivity's dependencies.
 */
package de.dralelia.brainstorm.ui.courses;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CoursesActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CoursesActivity_GeneratedInjector {
  void inject(CoursesActivity coursesActivity);
}
