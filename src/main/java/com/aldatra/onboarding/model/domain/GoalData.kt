/*
 * Lists the goals onboarding offers, each pairing a string id with a title string resource and an
 * icon drawable.
 */
package com.aldatra.onboarding.model.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.dralelia.brainstorm.R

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
        titleResId = R.string.math_onboarding_goal_iq,
        drawableResId = R.drawable.ic_math_onboarding_goal_iq
    ),
    FUN(
        id = "fun",
        titleResId = R.string.math_onboarding_goal_fun,
        drawableResId = R.drawable.ic_math_onboarding_goal_fun
    ),
    EDUCATION(
        id = "education",
        titleResId = R.string.math_onboarding_goal_education,
        drawableResId = R.drawable.ic_math_onboarding_goal_education
    ),
    OTHER(
        id = "other",
        titleResId = R.string.math_onboarding_goal_other,
        drawableResId = R.drawable.ic_math_onboarding_goal_other
    );

    companion object
}
