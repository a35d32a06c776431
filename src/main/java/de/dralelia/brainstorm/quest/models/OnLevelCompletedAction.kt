package de.dralelia.brainstorm.quest.models

import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.v2.Game

/**
 * Interface for handling when a level has been completed
 */
interface OnLevelCompletedAction {
    /**
     * Called when a level has been completed
     * @param gameType The type of game that was completed
     * @param game The game instance
     * @return The updated quest
     */
    fun onLevelCompleted(gameType: GameType, game: Game): Quest
}
