/*
 * Callback that an activity implements to hear when a quest reward has been claimed.
 */
package de.dralelia.brainstorm.ui.quests

import de.dralelia.brainstorm.quest.models.QuestReward

interface RewardAwareActivity {
    fun onRewardClaimed(reward: QuestReward)
}
