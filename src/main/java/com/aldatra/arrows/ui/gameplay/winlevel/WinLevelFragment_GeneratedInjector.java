package com.aldatra.arrows.ui.gameplay.winlevel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that the fragment component implements so the win-level screen receives its
 * injected members.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = WinLevelFragment.class)
@GeneratedEntryPoint
public interface WinLevelFragment_GeneratedInjector {
  void injectWinLevelFragment(WinLevelFragment unused);
}
