/*
 * Dagger factory that always returns Boolean.TRUE; its qualifier metadata places the value in
 * Hilt's view-model key set, where it records presence only.
 */
package com.aldatra.onboarding.ui.goal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MathOnboardingGoalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // Boolean.TRUE is a shared constant, so every call returns the same object.
        return Boolean.TRUE;
    }

    private static final class InstanceHolder {
    }
}
