/*
 * Describes a promoted game by its title, subtitle and image resources, and can be written to a
 * Parcel as a Parcelable.
 */
package com.aldatra.onboarding.model.domain

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
class OnboardingPromoGame(
    @StringRes val titleResId: Int,
    @StringRes val subTitleResId: Int,
    @DrawableRes val drawableResId: Int
) : Parcelable {

    /**
     * Two instances are equal when all three resource ids match, the same fields hashCode
     * combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingPromoGame) return false

        if (titleResId != other.titleResId) return false
        if (subTitleResId != other.subTitleResId) return false
        if (drawableResId != other.drawableResId) return false

        return true
    }

    /**
     * Folds the ids with multiplier 31: ids 1, 2 and 3 give (1*31+2)*31+3 = 1026, and large ids
     * wrap around in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = titleResId
        result = 31 * result + subTitleResId
        result = 31 * result + drawableResId
        return result
    }

    override fun toString(): String =
        "OnboardingPromoGame(titleResId=$titleResId, subTitleResId=$subTitleResId, drawableResId=$drawableResId)"
}
