/*
 * Entry point installed in FragmentComponent; the Hilt base fragment casts its generated component
 * to this type so that onAttach can inject the finish fragment.
 */
package com.aldatra.onboarding.ui.finish;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MathOnboardingFinishFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface MathOnboardingFinishFragment_GeneratedInjector {
  void injectFinishFragment(MathOnboardingFinishFragment mathOnboardingFinishFragment);
}
