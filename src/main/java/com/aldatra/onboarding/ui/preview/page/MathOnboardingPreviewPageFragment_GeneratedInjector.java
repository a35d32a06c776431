/*
 * Entry point installed in FragmentComponent; the Hilt base fragment casts its generated component
 * to this type so onAttach can inject the preview page fragment.
 */
package com.aldatra.onboarding.ui.preview.page;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MathOnboardingPreviewPageFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface MathOnboardingPreviewPageFragment_GeneratedInjector {
  void inject(MathOnboardingPreviewPageFragment mathOnboardingPreviewPageFragment);
}
