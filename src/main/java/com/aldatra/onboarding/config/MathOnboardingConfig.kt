package com.aldatra.onboarding.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Holds the onboarding settings as read from JSON by Gson, with each SerializedName giving the
 * snake_case key for its property. Parcelize generates the Parcelable code, so the whole config
 * can be passed in a Bundle or Intent. Because the stage list is written too, MathOnboardingStage
 * must itself be a type that Parcelize can write to a Parcel.
 */
@Parcelize
data class MathOnboardingConfig(
    @SerializedName("stages") val stages: List<MathOnboardingStage>,
    @SerializedName("is_subscription_enabled") val isSubscriptionEnabled: Boolean,
    @SerializedName("is_after_subscription_enabled") val isAfterSubscriptionEnabled: Boolean,
    @SerializedName("is_bottom_sheet_onboarding_subs_enabled") val isBottomSheetOnboardingSubsEnabled: Boolean,
    @SerializedName("is_bottom_sheet_onboarding_subs_discount_enabled") val isBottomSheetOnboardingSubsDiscountEnabled: Boolean,
    @SerializedName("is_onb_areas_to_improve_vertical") val isOnbAreasToImproveVertical: Boolean,
    @SerializedName("is_other_gender_enabled") val isOtherGenderEnabled: Boolean,
    @SerializedName("close_button_delay_subscription_page") val closeButtonDelaySubscriptionPage: Long,
    @SerializedName("close_button_delay_after_subscription_page") val closeButtonDelayAfterSubscriptionPage: Long,
    @SerializedName("is_onb_first_subs_try_for_zero_dollar_enabled") val isOnbFirstSubsTryForZeroDollarEnabled: Boolean,
    @SerializedName("is_onb_second_subs_try_for_zero_dollar_enabled") val isOnbSecondSubsTryForZeroDollarEnabled: Boolean,
    @SerializedName("is_onb_with_toggle_enabled") val isOnbWithToggleEnabled: Boolean
) : Parcelable {
    /**
     * Reports whether any stages are configured. An empty list gives false, and a list with one or
     * more stages gives true.
     */
    fun hasStages(): Boolean = stages.isNotEmpty()
}
