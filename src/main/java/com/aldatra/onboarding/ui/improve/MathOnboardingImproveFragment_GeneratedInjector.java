/*
 * Entry point installed in FragmentComponent; the Hilt base fragment casts its generated component
 * to this type so that onAttach can inject the improve fragment.
 */
package com.aldatra.onboarding.ui.improve;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MathOnboardingImproveFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface MathOnboardingImproveFragment_GeneratedInjector {
  void inject(MathOnboardingImproveFragment mathOnboardingImproveFragment);
}
