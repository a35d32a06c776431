/*
 * Builds the progress text for an event quest as levels gained over the quest's level count, but
 * only for max-level quests.
 */
package de.dralelia.brainstorm.ui.event.christmas

import de.dralelia.brainstorm.event.models.EventQuest
import de.dralelia.brainstorm.event.models.ReachMaxLevelEventQuest
import de.dralelia.brainstorm.models.game.v2.Game
import kotlin.math.max

object EventQuestProgressBuilder {
    @JvmStatic
    fun formatProgress(quest: EventQuest, game: Game, gameSpeedLevel: Int): String {
        if (quest is ReachMaxLevelEventQuest) {
            // Levels reached since the quest's starting level, never below zero
            val progress = max(gameSpeedLevel - quest.startDifficultyLevel, 0)
            val levelsToMax = quest.levelCount
            // For example, speed level 7 with start level 5 and level count 10 gives "2/10"; speed
            // level 3 gives "0/10".
            return "$progress/$levelsToMax"
        }
        // Any other quest type yields an empty string.
        return ""
    }
}
