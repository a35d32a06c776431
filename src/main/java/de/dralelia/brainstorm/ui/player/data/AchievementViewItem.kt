/*
 * Immutable row model holding a drawable id and the finished title text.
 */
package de.dralelia.brainstorm.ui.player.data

import androidx.annotation.DrawableRes

data class AchievementViewItem(
    @DrawableRes val iconResId: Int,
    val title: String
)
