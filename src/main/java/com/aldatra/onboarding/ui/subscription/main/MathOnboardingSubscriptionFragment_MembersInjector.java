/*
 * Sets a subscription fragment's viewModelFactory field directly from the supplied assisted
 * factory; the value is stored as given, so a null argument leaves the field null.
 */
package com.aldatra.onboarding.ui.subscription.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MathOnboardingSubscriptionFragment_MembersInjector implements MembersInjector<MathOnboardingSubscriptionFragment> {
  public static void injectViewModelFactory(MathOnboardingSubscriptionFragment instance,
      MathOnboardingSubscriptionViewModel.AssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * This injector holds no providers, so injectMembers sets nothing; injectViewModelFactory
   * sets the factory.
   */
  @Override
  public void injectMembers(MathOnboardingSubscriptionFragment instance) {
  }
}
