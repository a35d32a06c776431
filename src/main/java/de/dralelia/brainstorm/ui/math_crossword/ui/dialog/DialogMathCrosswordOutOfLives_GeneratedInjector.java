/*
 * Entry point installed in FragmentComponent; the Hilt base dialog casts its generated component
 * to this type when it attaches.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DialogMathCrosswordOutOfLives.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface DialogMathCrosswordOutOfLives_GeneratedInjector {
  void injectDialogMathCrosswordOutOfLives(DialogMathCrosswordOutOfLives dialogMathCrosswordOutOfLives);
}
