package de.dralelia.brainstorm.quest.models

/**
 * Abstract base class for daily quests
 *
 * @param type Type of the quest
 */
abstract class DailyQuest(
    type: QuestType
) : Quest(type) {

    // Duration for daily quests is always 24 hours in milliseconds
    final override fun getDurationMillis(): Long = 24L * 60 * 60 * 1000
}
