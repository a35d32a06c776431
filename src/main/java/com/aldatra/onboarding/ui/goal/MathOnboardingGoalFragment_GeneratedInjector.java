package com.aldatra.onboarding.ui.goal;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = MathOnboardingGoalFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface MathOnboardingGoalFragment_GeneratedInjector {
    void inject(MathOnboardingGoalFragment fragment);
}
