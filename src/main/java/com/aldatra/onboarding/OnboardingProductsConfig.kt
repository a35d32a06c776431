/*
 * Holds three onboarding product ids, read by Gson under the serialized names, with defaults when
 * built without arguments. The view model falls back to the default third id.
 */
package com.aldatra.onboarding

import com.google.gson.annotations.SerializedName

data class OnboardingProductsConfig(
    @field:SerializedName("first") val first: String = "onboarding_main_subscription",
    @field:SerializedName("second") val second: String = "premium_lifetime_access",
    @field:SerializedName("third") val third: String = "onboarding_after_main_subscription"
)
