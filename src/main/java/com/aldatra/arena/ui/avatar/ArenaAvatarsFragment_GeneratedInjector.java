/*
 * Hilt entry point installed in the fragment component; Hilt_ArenaAvatarsFragment casts its
 * generated component to this interface and calls inject when the fragment first attaches.
 */
package com.aldatra.arena.ui.avatar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ArenaAvatarsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ArenaAvatarsFragment_GeneratedInjector {
  void inject(ArenaAvatarsFragment arenaAvatarsFragment);
}
