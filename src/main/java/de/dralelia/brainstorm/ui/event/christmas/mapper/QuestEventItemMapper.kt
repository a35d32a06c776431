/*
 * Builds a quest row from an EventQuest by choosing a background gradient colour pair and a
 * display state. The quest id, not its position in any list, selects the colour pair. The caller's
 * current index is compared with that same id.
 */
package de.dralelia.brainstorm.ui.event.christmas.mapper

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.event.models.EventQuest
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestViewItem
import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestsModule

class QuestEventItemMapper {

    companion object {

        // Background colour pairs, picked by quest index and repeated cyclically
        private val questColorPairs = listOf(
            Pair(R.color.lightBlue_600, R.color.lightBlue_800),
            Pair(R.color.orange_600, R.color.orange_800),
            Pair(R.color.yellow_600, R.color.yellow_800),
            Pair(R.color.green_600, R.color.green_800),
            Pair(R.color.cyan_600, R.color.cyan_800),
            Pair(R.color.teal_600, R.color.teal_800),
            Pair(R.color.violet_600, R.color.violet_800),
            Pair(R.color.blue_600, R.color.blue_800),
            Pair(R.color.red_600, R.color.red_800),
            Pair(R.color.lightBlue_400, R.color.lightBlue_500)
        )

        fun createQuestItem(quest: EventQuest, currentQuestIndex: Int): EventQuestsModule.QuestItem {
            val questIndex = quest.id

            // Quest id 12 gives 12 % 10 = 2, the yellow pair, and id 10 wraps back to light blue.
            // A negative id gives a negative remainder and would throw IndexOutOfBoundsException.
            val (backgroundStartColorResId, backgroundEndColorResId) = questColorPairs[questIndex % questColorPairs.size]
            return EventQuestsModule.QuestItem(
                EventQuestViewItem(
                    quest = quest,
                    gameBackgroundStartColorResId = backgroundStartColorResId,
                    gameBackgroundEndColorResId = backgroundEndColorResId,
                    state = when {
                        // Finished takes priority, so a finished quest whose id equals
                        // currentQuestIndex still shows FINISHED. Only an unfinished quest with
                        // the matching id is ACTIVE, and every other quest is LOCKED.
                        quest.isFinished -> EventQuestViewItem.QuestState.FINISHED
                        quest.id == currentQuestIndex -> EventQuestViewItem.QuestState.ACTIVE
                        else -> EventQuestViewItem.QuestState.LOCKED
                    }
                )
            )
        }
    }
}
