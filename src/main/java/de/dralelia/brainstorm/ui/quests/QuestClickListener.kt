package de.dralelia.brainstorm.ui.quests

import de.dralelia.brainstorm.quest.models.Quest

/**
 * A tap on a row of the daily quest list.
 */
interface QuestClickListener {
    fun onDailyQuestAction(quest: Quest)
}
