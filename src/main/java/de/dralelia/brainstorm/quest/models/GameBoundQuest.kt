package de.dralelia.brainstorm.quest.models

import de.dralelia.brainstorm.models.game.GameType

/**
 * Interface for quests that are associated with a specific game type.
 * This interface indicates that a quest is related to a particular game and
 * provides access to the associated [GameType].
 */
interface GameBoundQuest {

    /**
     * The type of game associated with this quest.
     */
    val gameType: GameType
}
