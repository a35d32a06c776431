/*
 * Lists the goals onboarding offers, each pairing a string id with a title string resource and an
 * icon drawable.
 */
package com.aldatra.onboarding.model.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * All three properties are fixed per entry, and values() returns the entries in declaration order,
 * with OTHER last.
 */
enum class GoalData(
    val id: String,
    @StringRes val titleResId: Int,
    @DrawableRes val drawableResId: Int
) {
    IQ(
        id = "iq",
        titleResId = 2132018482,
        drawableResId = 2131231335
    ),
    FUN(
        id = "fun",
        titleResId = 2132018481,
        drawableResId = 2131231334
    ),
    EDUCATION(
        id = "education",
        titleResId = 2132018480,
        drawableResId = 2131231333
    ),
    OTHER(
        id = "other",
        titleResId = 2132018483,
        drawableResId = 2131231336
    );

    companion object
}
