/*
 * Ten weekly achievements, each pairing a badge drawable with its title string. The constants hold
 * only these two resource ids, so their order (ONE to TEN, ordinals 0 to 9) is the only other data
 * they carry.
 */
package de.dralelia.brainstorm.event.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import de.dralelia.brainstorm.R

/**
 * The annotations let lint check that callers pass a drawable and a string resource in that order.
 */
enum class WeeklyAchievements(@DrawableRes val badgeResId: Int, @StringRes val titleResId: Int) {
    ONE(R.drawable.badge_some_from_all, R.string.achievement_some_from_all),
    TWO(R.drawable.badge_lord_of_gods, R.string.achievement_lord_of_gods),
    THREE(R.drawable.badge_righteous_warrior, R.string.achievement_righteous_warrior),
    FOUR(R.drawable.badge_experienced_strategist, R.string.achievement_experienced_strategist),
    FIVE(R.drawable.badge_trustworthy_warrior, R.string.achievement_trustworthy_warrior),
    SIX(R.drawable.badge_mighty_roarer, R.string.achievement_mighty_roarer),
    SEVEN(R.drawable.badge_powerful_ruler, R.string.achievement_powerful_ruler),
    EIGHT(R.drawable.badge_skilled_hunter, R.string.achievement_skilled_hunter),
    NINE(R.drawable.badge_all_seeing_eye, R.string.achievement_all_seeing_eye),
    TEN(R.drawable.badge_warrior_master, R.string.achievement_warrior_master)
}
