/*
 * Turns an optional intermediate reward config into a big reward view item. With a null config the
 * item has no intermediate reward. Otherwise one is built from the config's coins and experience,
 * with false as its flag.
 */
package de.dralelia.brainstorm.ui.event.christmas.mapper

import de.dralelia.brainstorm.ui.event.christmas.list.EventQuestBigRewardViewItem
import de.dralelia.brainstorm.ui.event.christmas.reward.QuestIntermediateReward
import de.dralelia.brainstorm.ui.event.christmas.reward.QuestIntermediateRewardConfig
import de.dralelia.brainstorm.ui.event.christmas.reward.QuestReward

object RewardEventItemMapper {

    fun createBigRewardItem(
        config: QuestIntermediateRewardConfig?,
        gameIconResId: Int,
        name: String,
    ): EventQuestBigRewardViewItem {
        return EventQuestBigRewardViewItem(
            name = name,
            gameIconResId = gameIconResId,
            questIntermediateReward = config?.let { QuestIntermediateReward(QuestReward(it.coins, it.experience), false) }
        )
    }
}
