/*
 * Data binding helpers for quest views: a binding adapter that picks a quest's icon from its type,
 * and two shorthands for View visibility.
 */
package de.dralelia.brainstorm.ui.quests

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.quest.models.GameBoundQuest
import de.dralelia.brainstorm.quest.models.Quest
import de.dralelia.brainstorm.quest.models.QuestType

/**
 * Used from layouts as app:iconQuestType. The when covers every QuestType, so adding a type
 * requires a new branch here.
 */
@BindingAdapter("app:iconQuestType")
fun setQuestIcon(view: ImageView, quest: Quest) {
    view.setImageResource(
        when (quest.type) {
            QuestType.OPERATOR_COUNT -> R.drawable.vector_operations_icon_single_color
            QuestType.SCHULTE_TABLE -> R.drawable.vector_schulte_icon
            QuestType.MERGE_MAX_TILE -> GameType.TABLE_2048.imageResId
            QuestType.MERGE_TILES -> GameType.TABLE_2048.imageResId
            QuestType.SPEND_COINS -> R.drawable.vector_skins_icon
            // Assumes quests of this type are GameBoundQuest; any other quest class throws
            // ClassCastException.
            QuestType.LEVEL_COUNT -> (quest as GameBoundQuest).gameType.imageResId
            QuestType.REACH_MAX_GAME_LEVEL -> (quest as GameBoundQuest).gameType.imageResId
            QuestType.EARN_EXP -> R.drawable.vector_star_empty
        }
    )
}

fun View.makeGone() {
    // GONE also removes the view from layout, unlike INVISIBLE.
    visibility = View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}
