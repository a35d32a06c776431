package com.aldatra.arrows.ui.gameplay.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that the fragment component implements so the add-booster dialog receives its
 * injected members.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = AddBoosterDialogFragment.class)
@GeneratedEntryPoint
public interface AddBoosterDialogFragment_GeneratedInjector {
  void injectAddBoosterDialogFragment(AddBoosterDialogFragment unused);
}
