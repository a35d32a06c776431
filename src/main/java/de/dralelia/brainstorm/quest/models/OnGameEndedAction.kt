package de.dralelia.brainstorm.quest.models

import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.v2.Game

/**
 * Interface for handling when a game has ended
 */
interface OnGameEndedAction {
    /**
     * Called when a game has ended
     * @param gameType The type of game that ended
     * @param game The game instance
     * @return The updated quest
     */
    fun onGameEnded(gameType: GameType, game: Game?): SchulteTableDailyQuest
}
