/*
 * Holds the line art and start margin for a special offer divider, and by default reuses the same
 * drawable as QuestLineType.THIRD.
 */
package de.dralelia.brainstorm.ui.event.christmas.list

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import de.dralelia.brainstorm.R

data class QuestSpecialOfferLineType(
    @DrawableRes
    val drawableResId: Int = R.drawable.quest2nextquest_03_christmas,
    @DimenRes
    val marginStartResId: Int = R.dimen.event_quest_special_offer_line_margin_start,
)
