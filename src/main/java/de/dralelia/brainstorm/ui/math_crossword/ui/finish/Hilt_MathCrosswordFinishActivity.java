/*
 * Performs member injection for the finish activity at most once. The injected flag stays true
 * after the first inject call, so later calls do nothing.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui.finish;

import de.dralelia.brainstorm.abstracts.FullScreenActivity;

public abstract class Hilt_MathCrosswordFinishActivity extends FullScreenActivity {
    public boolean injected;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((MathCrosswordFinishActivity_GeneratedInjector) generatedComponent()).injectMathCrosswordFinishActivity((MathCrosswordFinishActivity) this);
        }
    }
}
