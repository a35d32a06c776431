/*
 * Hilt entry point installed in the fragment component. Hilt_ArenaGameOverFragment casts its
 * component to this interface and calls the inject method once to fill ArenaGameOverFragment's
 * injected members.
 */
package com.aldatra.arena.ui.gameover;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ArenaGameOverFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ArenaGameOverFragment_GeneratedInjector {
  void injectArenaGameOverFragment(ArenaGameOverFragment arenaGameOverFragment);
}
