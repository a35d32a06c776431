/*
 * Injects the host activity's fields at most once: the first inject call sets the flag and passes
 * the activity to its generated component; later calls do nothing.
 */
package com.aldatra.onboarding;

import de.dralelia.brainstorm.abstracts.FullScreenActivity;

public abstract class Hilt_MathOnboardingHostActivity extends FullScreenActivity {
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MathOnboardingHostActivity_GeneratedInjector) this.generatedComponent()).injectHostActivity((MathOnboardingHostActivity) this);
        }
    }
}
