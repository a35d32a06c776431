/*
 * Dagger factory that builds a new preview repository on every get call. It takes no dependencies
 * and declares no scope or qualifier, and its nested holder class is empty.
 */
package com.aldatra.onboarding.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MathOnboardingPreviewRepositoryImpl_Factory implements Factory<MathOnboardingPreviewRepositoryImpl> {
    @Override
    public final MathOnboardingPreviewRepositoryImpl get() {
        return new MathOnboardingPreviewRepositoryImpl();
    }

    private static final class InstanceHolder {
    }
}
