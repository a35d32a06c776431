/*
 * Stores a MathOnboardingImproveViewModel.AssistedFactory on the fragment through a static helper
 * that assigns the assistedFactory field of the given instance.
 */
package com.aldatra.onboarding.ui.improve;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MathOnboardingImproveFragment_MembersInjector implements MembersInjector<MathOnboardingImproveFragment> {
    public static void injectAssistedFactory(
            final MathOnboardingImproveFragment instance,
            final MathOnboardingImproveViewModel.AssistedFactory assistedFactory
    ) {
        // Direct assignment: a second call replaces the earlier factory, and a null argument is
        // stored unchecked.
        instance.assistedFactory = assistedFactory;
    }

    @Override
    public void injectMembers(final MathOnboardingImproveFragment instance) {
        throw new UnsupportedOperationException();
    }
}
