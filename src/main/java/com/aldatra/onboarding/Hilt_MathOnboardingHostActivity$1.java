/*
 * Listener that holds the host activity and, when its callback fires, runs that activity's
 * one-time injection; the callback ignores the activity argument it receives.
 */
package com.aldatra.onboarding;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MathOnboardingHostActivity$1 implements OnContextAvailableListener {
    public final MathOnboardingHostActivity activity;

    public Hilt_MathOnboardingHostActivity$1(MathOnboardingHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ComponentActivity componentActivity) {
        activity.inject();
    }
}
