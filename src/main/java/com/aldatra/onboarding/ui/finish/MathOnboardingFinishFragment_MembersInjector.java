/*
 * Dagger members injector for the finish fragment; its static helper assigns the given assisted
 * view model factory to the fragment's assistedFactory field, replacing any earlier value.
 */
package com.aldatra.onboarding.ui.finish;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MathOnboardingFinishFragment_MembersInjector implements MembersInjector<MathOnboardingFinishFragment> {
    public static void injectAssistedFactory(MathOnboardingFinishFragment instance,
                                             MathOnboardingFinishViewModel.AssistedFactory assistedFactory) {
        instance.assistedFactory = assistedFactory;
    }

    /**
     * This injector holds no providers, so injectMembers sets nothing; injectAssistedFactory
     * sets the factory.
     */
    @Override
    public void injectMembers(MathOnboardingFinishFragment instance) {
    }
}
