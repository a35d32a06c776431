/*
 * Pairs a game type with a level range. QuestGenerator draws targets from minLevel up to maxLevel
 * minus one.
 */
package de.dralelia.brainstorm.quest

import de.dralelia.brainstorm.models.game.GameType

internal class LevelParams(val gameType: GameType, val minLevel: Int, val maxLevel: Int)
