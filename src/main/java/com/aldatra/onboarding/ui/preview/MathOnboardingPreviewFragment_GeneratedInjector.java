/*
 * Fragment-component entry point; Hilt_MathOnboardingPreviewFragment casts its component to this
 * interface to inject the fragment during attach.
 */
package com.aldatra.onboarding.ui.preview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = MathOnboardingPreviewFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface MathOnboardingPreviewFragment_GeneratedInjector {
    void inject(MathOnboardingPreviewFragment fragment);
}
