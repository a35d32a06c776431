/*
 * Sealed Game holding a PowerMemoInfo, a current level and maxLevel; the level and endless
 * variants subclass it.
 */
package de.dralelia.brainstorm.models.game.v2

import de.dralelia.brainstorm.ui.memo.PowerMemoInfo

sealed class PowerMemoGame(
    val info: PowerMemoInfo,
    val level: Int,
    val maxLevel: Int
) : Game()
