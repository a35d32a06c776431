/*
 * Writes a MathOnboardingGenderViewModel.AssistedFactory into the fragment's assistedFactory field
 * through a static helper that takes the instance and the factory.
 */
package com.aldatra.onboarding.ui.gender;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MathOnboardingGenderFragment_MembersInjector implements MembersInjector<MathOnboardingGenderFragment> {
    public static void injectAssistedFactory(
            final MathOnboardingGenderFragment instance,
            final MathOnboardingGenderViewModel.AssistedFactory assistedFactory
    ) {
        // Plain field write with no null check, so a null factory is stored as it is.
        instance.assistedFactory = assistedFactory;
    }

    @Override
    public void injectMembers(final MathOnboardingGenderFragment instance) {
        throw new UnsupportedOperationException();
    }
}
