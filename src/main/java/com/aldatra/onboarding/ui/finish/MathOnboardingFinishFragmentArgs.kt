/*
 * Holds the finish screen's single navigation argument and rebuilds it from a Bundle.
 */
package com.aldatra.onboarding.ui.finish

import android.os.Bundle
import androidx.navigation.NavArgs

internal data class MathOnboardingFinishFragmentArgs(val isAfterSubscriptionMode: Boolean) : NavArgs {
    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MathOnboardingFinishFragmentArgs {
            // The class loader is set on the bundle before any key is read from it.
            bundle.classLoader = MathOnboardingFinishFragmentArgs::class.java.classLoader
            val __isAfterSubscriptionMode: Boolean
            // A missing key yields false, so the screen defaults to the regular mode rather than
            // the after-subscription mode.
            if (bundle.containsKey("isAfterSubscriptionMode")) {
                __isAfterSubscriptionMode = bundle.getBoolean("isAfterSubscriptionMode")
            } else {
                __isAfterSubscriptionMode = false
            }
            return MathOnboardingFinishFragmentArgs(__isAfterSubscriptionMode)
        }
    }
}
