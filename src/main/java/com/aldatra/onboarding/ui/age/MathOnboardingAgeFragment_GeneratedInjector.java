/*
 * Hilt entry point installed in the fragment component; the age fragment base casts its generated
 * component to this type to inject the fragment.
 */
package com.aldatra.onboarding.ui.age;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = MathOnboardingAgeFragment.class
)
@GeneratedEntryPoint
public interface MathOnboardingAgeFragment_GeneratedInjector {
    void injectAgeFragment(MathOnboardingAgeFragment mathOnboardingAgeFragment);
}
