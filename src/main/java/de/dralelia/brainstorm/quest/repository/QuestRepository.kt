/*
 * Declares the single write operation for persisting the daily quest list.
 */
package de.dralelia.brainstorm.quest.repository

import de.dralelia.brainstorm.quest.models.DailyQuest

interface QuestRepository {
    fun saveQuests(quests: ArrayList<DailyQuest>)
}
