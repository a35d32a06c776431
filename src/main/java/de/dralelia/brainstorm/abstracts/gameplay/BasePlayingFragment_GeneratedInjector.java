/*
 * Hilt entry point in the fragment component; Hilt_BasePlayingFragment casts its component to this
 * type and calls inject once on attach.
 */
package de.dralelia.brainstorm.abstracts.gameplay;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = BasePlayingFragment.class)
@GeneratedEntryPoint
public interface BasePlayingFragment_GeneratedInjector {
  void inject(BasePlayingFragment unused);
}
