package de.dralelia.brainstorm.ui.event.christmas.list

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * List row for a small event reward: its icon, title and description, and whether it is still
 * locked. A consumable reward is the event's grand prize.
 */
data class EventQuestRewardViewItem(
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    val isLocked: Boolean,
    val isConsumable: Boolean
)
