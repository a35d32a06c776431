/*
 * Listener that holds the host activity and, when its callback fires, runs that activity's
 * one-time injection; the callback ignores the context it receives.
 */
package com.aldatra.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MathOnboardingHostActivity$1 implements OnContextAvailableListener {
    public final MathOnboardingHostActivity activity;

    public Hilt_MathOnboardingHostActivity$1(MathOnboardingHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
