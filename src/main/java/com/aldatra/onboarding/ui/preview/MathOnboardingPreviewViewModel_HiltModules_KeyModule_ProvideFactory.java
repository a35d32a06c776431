/*
 * Dagger factory whose get always yields Boolean.TRUE, qualified for Hilt's view-model key set,
 * where the value only marks an entry as present.
 */
package com.aldatra.onboarding.ui.preview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MathOnboardingPreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // Returns the shared Boolean.TRUE constant, so each call allocates nothing and gives the
        // same object.
        return Boolean.TRUE;
    }

    private static final class InstanceHolder {
    }
}
