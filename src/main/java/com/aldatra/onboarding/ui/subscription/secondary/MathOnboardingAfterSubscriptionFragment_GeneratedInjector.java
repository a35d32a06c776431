/*
 * Entry point installed in FragmentComponent; the Hilt base fragment casts its generated component
 * to this type so that onAttach can call inject on the after-subscription fragment.
 */
package com.aldatra.onboarding.ui.subscription.secondary;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MathOnboardingAfterSubscriptionFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface MathOnboardingAfterSubscriptionFragment_GeneratedInjector {
  void inject(MathOnboardingAfterSubscriptionFragment mathOnboardingAfterSubscriptionFragment);
}
