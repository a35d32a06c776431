/*
 * Lists the areas onboarding offers to improve, each pairing the string id that the repository
 * stores with a title string and an icon drawable.
 */
package com.aldatra.onboarding.model.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.dralelia.brainstorm.R

/**
 * The id strings are written out by hand rather than taken from the entry names, so renaming a
 * constant does not change its stored id. Unlike GenderData, this enum has no isHidden flag and no
 * lookup from an id back to an entry.
 */
enum class ImproveData(
    val id: String,
    @StringRes val titleResId: Int,
    @DrawableRes val drawableResId: Int
) {
    MATH(id = "math", titleResId = R.string.math_onboarding_improve_math, drawableResId = R.drawable.ic_math_onboarding_improve_math),
    REACTION(id = "reaction", titleResId = R.string.math_onboarding_improve_reaction, drawableResId = R.drawable.ic_math_onboarding_improve_reaction),
    LOGIC(id = "logic", titleResId = R.string.math_onboarding_improve_logic, drawableResId = R.drawable.ic_math_onboarding_improve_logic),
    /**
     * The id keeps the plural "problems_solving" exactly as the constant is spelled; the stored
     * value must match this text.
     */
    PROBLEMS_SOLVING(id = "problems_solving", titleResId = R.string.math_onboarding_improve_problems_solving, drawableResId = R.drawable.ic_math_onboarding_improve_problems_solving),
    CRITICAL_THINKING(id = "critical_thinking", titleResId = R.string.math_onboarding_improve_critical_thinking, drawableResId = R.drawable.ic_math_onboarding_improve_critical_thinking),
    MEMORY(id = "memory", titleResId = R.string.math_onboarding_improve_memory, drawableResId = R.drawable.ic_math_onboarding_improve_memory);
}
