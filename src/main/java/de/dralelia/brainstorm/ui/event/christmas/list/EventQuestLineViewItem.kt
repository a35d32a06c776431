/*
 * Pairs a quest line type with whether that line is finished.
 */
package de.dralelia.brainstorm.ui.event.christmas.list

data class EventQuestLineViewItem(
    val questLineType: QuestLineType,
    val isFinished: Boolean
)
