/*
 * Data for one big-reward entry: display name, game icon resource id and an optional intermediate
 * reward.
 */
package de.dralelia.brainstorm.ui.event.christmas.list

import de.dralelia.brainstorm.ui.event.christmas.reward.QuestIntermediateReward

data class EventQuestBigRewardViewItem(
    val name: String,
    val gameIconResId: Int,
    val questIntermediateReward: QuestIntermediateReward?
)
