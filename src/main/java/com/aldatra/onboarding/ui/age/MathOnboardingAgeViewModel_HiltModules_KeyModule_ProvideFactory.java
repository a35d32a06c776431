/*
 * Dagger factory that always yields Boolean.TRUE under the HiltViewModelMap.KeySet qualifier,
 * adding a constant entry to Hilt's view model key set, with no scope.
 */
package com.aldatra.onboarding.ui.age;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MathOnboardingAgeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public final Boolean get() {
        return Boolean.TRUE;
    }

    private static final class InstanceHolder {
    }
}
