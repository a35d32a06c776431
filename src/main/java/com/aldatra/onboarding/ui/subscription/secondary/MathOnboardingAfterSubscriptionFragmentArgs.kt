/*
 * Carries the navigation argument that tells the after-subscription screen whether it runs in
 * bottom sheet mode, and reads it back from a Bundle.
 */
package com.aldatra.onboarding.ui.subscription.secondary

import android.os.Bundle

import androidx.navigation.NavArgs

data class MathOnboardingAfterSubscriptionFragmentArgs(
    val isAfterBottomSheetMode: Boolean = false
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MathOnboardingAfterSubscriptionFragmentArgs {
            bundle.classLoader = MathOnboardingAfterSubscriptionFragmentArgs::class.java.classLoader
            return MathOnboardingAfterSubscriptionFragmentArgs(
                if (bundle.containsKey("isAfterBottomSheetMode"))
                    bundle.getBoolean("isAfterBottomSheetMode")
                else false,
            )
        }
    }
}
