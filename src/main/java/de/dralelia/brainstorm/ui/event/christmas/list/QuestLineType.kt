/*
 * Gives each of the three quest line styles a drawable and a start margin dimension, as resource
 * ids that the caller resolves.
 */
package de.dralelia.brainstorm.ui.event.christmas.list

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import de.dralelia.brainstorm.R

enum class QuestLineType(
    @DrawableRes
    private val drawableResId: Int,
    @DimenRes
    private val marginStartResId: Int,
) {
    FIRST(
        drawableResId = R.drawable.quest2nextquest_01_christmas,
        marginStartResId = R.dimen.event_quest_line_first_margin_start,
    ),
    SECOND(
        drawableResId = R.drawable.quest2nextquest_02_christmas,
        marginStartResId = R.dimen.event_quest_line_second_margin_start,
    ),
    THIRD(
        drawableResId = R.drawable.quest2nextquest_03_christmas,
        marginStartResId = R.dimen.event_quest_line_third_margin_start,
    );

    /**
     * The constructor properties are private, so these getters are the only way to read the
     * resource ids of an entry.
     */
    fun getDrawableResId() = drawableResId

    fun getMarginStartResId() = marginStartResId

    companion object
}
