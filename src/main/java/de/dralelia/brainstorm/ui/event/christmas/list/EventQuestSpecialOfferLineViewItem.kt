/*
 * Pairs a special-offer quest line type with whether that line is finished.
 */
package de.dralelia.brainstorm.ui.event.christmas.list

data class EventQuestSpecialOfferLineViewItem(
    val questLineType: QuestSpecialOfferLineType,
    val isFinished: Boolean
)
