/*
 * Entry point installed in FragmentComponent; the Hilt base fragment casts its generated component
 * to this type so that onAttach can inject the subscription fragment.
 */
package com.aldatra.onboarding.ui.subscription.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MathOnboardingSubscriptionFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface MathOnboardingSubscriptionFragment_GeneratedInjector {
  void inject(MathOnboardingSubscriptionFragment mathOnboardingSubscriptionFragment);
}
