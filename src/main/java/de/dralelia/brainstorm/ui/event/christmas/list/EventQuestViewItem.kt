/*
 * Holds a quest with its background gradient colour resource ids and a display state, overriding
 * hashCode and toString; the generated equals compares these same four properties, so equal items
 * hash alike.
 */
package de.dralelia.brainstorm.ui.event.christmas.list

import de.dralelia.brainstorm.event.models.EventQuest

data class EventQuestViewItem(
    val quest: EventQuest,
    val gameBackgroundStartColorResId: Int,
    val gameBackgroundEndColorResId: Int,
    val state: QuestState
) {

    // The game icon resource id is always 0 and is folded into hash and text.
    override fun hashCode(): Int {
        // 961 is 31 squared, the quest hash passing through a zero icon slot; quest hash 1 with
        // colours 2 and 3 gives ((961+2)*31+3)*31 = 925536, wrapping on Int overflow.
        val result = ((quest.hashCode() * 961 + gameBackgroundStartColorResId) * 31 + gameBackgroundEndColorResId) * 31
        return state.hashCode() + result
    }

    override fun toString(): String {
        return "EventQuestViewItem(quest=" + quest + ", gameIconResId=0, gameBackgroundStartColorResId=" + gameBackgroundStartColorResId +
            ", gameBackgroundEndColorResId=" + gameBackgroundEndColorResId + ", state=" + state + ")"
    }

    enum class QuestState {
        FINISHED,
        ACTIVE,
        LOCKED
    }

}
