/*
 * Hilt entry point installed in the activity component; the host activity base casts its generated
 * component to this type and calls its one method to inject itself.
 */
package com.aldatra.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = MathOnboardingHostActivity.class
)
@GeneratedEntryPoint
public interface MathOnboardingHostActivity_GeneratedInjector {
    void injectHostActivity(MathOnboardingHostActivity mathOnboardingHostActivity);
}
