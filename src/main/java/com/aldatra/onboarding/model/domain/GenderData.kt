/*
 * Lists the genders onboarding offers, each pairing the string id that the repository stores with
 * a title string, an icon drawable and whether the option is shown only on request.
 */
package com.aldatra.onboarding.model.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.dralelia.brainstorm.R

enum class GenderData(
    val id: String,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val isHidden: Boolean = false
) {
    MALE(id = "male", titleRes = R.string.math_onboarding_gender_male, iconRes = R.drawable.ic_brain_male_dummy),
    FEMALE(id = "female", titleRes = R.string.math_onboarding_gender_female, iconRes = R.drawable.ic_math_onboarding_gender_female),
    OTHER(id = "other", titleRes = R.string.math_onboarding_gender_other, iconRes = R.drawable.ic_math_onboarding_gender_other, isHidden = true);

    companion object {
        /**
         * Null for a null id or one that no entry has.
         */
        fun fromId(id: String?): GenderData? = values().firstOrNull { it.id == id }
    }
}
