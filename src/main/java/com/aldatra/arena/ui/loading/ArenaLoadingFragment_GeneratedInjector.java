/*
 * Hilt entry point installed in the fragment component. Hilt_ArenaLoadingFragment casts its
 * component to this interface and calls the inject method once to fill ArenaLoadingFragment's
 * injected members.
 */
package com.aldatra.arena.ui.loading;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ArenaLoadingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ArenaLoadingFragment_GeneratedInjector {
  void injectArenaLoadingFragment(ArenaLoadingFragment arenaLoadingFragment);
}
