package com.aldatra.arrows.ui.gameplay;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that the fragment component implements for the Arrows gameplay screen (it has no
 * injected fields of its own).
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = GamePlayFragment.class)
@GeneratedEntryPoint
public interface GamePlayFragment_GeneratedInjector {
  void injectGamePlayFragment(GamePlayFragment unused);
}
