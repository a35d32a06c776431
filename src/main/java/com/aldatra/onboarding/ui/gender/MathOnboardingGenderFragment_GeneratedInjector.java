/*
 * Entry point in the fragment component; Hilt_MathOnboardingGenderFragment casts its component to
 * this type and calls inject once, during the first attach.
 */
package com.aldatra.onboarding.ui.gender;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = MathOnboardingGenderFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface MathOnboardingGenderFragment_GeneratedInjector {
    void inject(MathOnboardingGenderFragment fragment);
}
