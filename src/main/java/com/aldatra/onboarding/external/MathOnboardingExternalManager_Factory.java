/*
 * Dagger factory that builds the external manager with no dependencies. get returns a new instance
 * on each call, and the Singleton scope metadata lets the component keep a single one.
 */
package com.aldatra.onboarding.external;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MathOnboardingExternalManager_Factory implements Factory<MathOnboardingExternalManager> {
    @Override
    public final MathOnboardingExternalManager get() {
        return new MathOnboardingExternalManager();
    }

    private static final class InstanceHolder {
    }
}
