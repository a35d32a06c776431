/*
 * Hilt entry point in the activity component; Hilt_FullScreenActivity casts its component to this
 * type and calls inject once.
 */
package de.dralelia.brainstorm.abstracts;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = FullScreenActivity.class)
@GeneratedEntryPoint
public interface FullScreenActivity_GeneratedInjector {
  void inject(FullScreenActivity unused);
}
