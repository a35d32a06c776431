package de.dralelia.brainstorm.ui.math_crossword.ui.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that the fragment component implements; the Hilt base casts the component to it.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = MathCrosswordTutorialBottomSheetFragment.class)
@GeneratedEntryPoint
public interface MathCrosswordTutorialBottomSheetFragment_GeneratedInjector {
  // Nothing is injected into this fragment; the method only ties the fragment to the component.
  void injectMathCrosswordTutorialBottomSheetFragment(MathCrosswordTutorialBottomSheetFragment unused);
}
