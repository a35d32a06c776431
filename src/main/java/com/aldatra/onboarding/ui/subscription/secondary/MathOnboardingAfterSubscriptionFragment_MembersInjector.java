/*
 * Injects the assisted ViewModel factory into a MathOnboardingAfterSubscriptionFragment by
 * assigning its viewModelFactory field directly, so that field must be visible within this
 * package; the argument is stored as given.
 */
package com.aldatra.onboarding.ui.subscription.secondary;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MathOnboardingAfterSubscriptionFragment_MembersInjector implements MembersInjector<MathOnboardingAfterSubscriptionFragment> {
  public static void injectViewModelFactory(MathOnboardingAfterSubscriptionFragment instance,
      MathOnboardingAfterSubscriptionViewModel.AssistedFactory viewModelFactory) {
    instance.assistedFactory = viewModelFactory;
  }

  /**
   * This injector holds no providers, so injectMembers sets nothing; injectViewModelFactory
   * sets the factory.
   */
  @Override
  public void injectMembers(MathOnboardingAfterSubscriptionFragment instance) {
  }
}
