/*
 * Hilt entry point installed in the fragment component. The fragment's generated base class casts
 * its component to this interface and calls inject when the fragment first attaches.
 */
package com.aldatra.arena.ui.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ArenaProfileFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ArenaProfileFragment_GeneratedInjector {
  void inject(ArenaProfileFragment arenaProfileFragment);
}
