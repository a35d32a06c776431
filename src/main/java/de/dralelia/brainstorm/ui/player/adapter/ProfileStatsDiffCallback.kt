/*
 * Treats two rows as the same item only when they are equal as data classes, so a changed icon or
 * title is diffed as a removal plus an insertion, never as an in-place update.
 */
package de.dralelia.brainstorm.ui.player.adapter

import androidx.recyclerview.widget.DiffUtil
import de.dralelia.brainstorm.ui.player.data.AchievementViewItem

class ProfileStatsDiffCallback : DiffUtil.ItemCallback<AchievementViewItem>() {
    override fun areItemsTheSame(
        oldItem: AchievementViewItem,
        newItem: AchievementViewItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: AchievementViewItem,
        newItem: AchievementViewItem
    ): Boolean {
        return oldItem == newItem
    }
}
