/*
 * Starts a game of the given type with optional, game-specific arguments.
 */
package de.dralelia.brainstorm.ui.quests

import de.dralelia.brainstorm.models.game.GameType

interface GameStarter {
    fun startGame(gameType: GameType, vararg args: Any?)
}
