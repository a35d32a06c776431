/*
 * Hilt entry point installed in ActivityComponent. The generated activity component implements it,
 * and inject in Hilt_MathCrosswordFinishActivity casts the component to this type to inject the
 * activity's members.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui.finish;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MathCrosswordFinishActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MathCrosswordFinishActivity_GeneratedInjector {
  void injectMathCrosswordFinishActivity(MathCrosswordFinishActivity mathCrosswordFinishActivity);
}
