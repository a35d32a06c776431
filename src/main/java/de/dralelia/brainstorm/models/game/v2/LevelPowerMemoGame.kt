/*
 * PowerMemoGame variant without EndlessGame, adding nothing beyond the base constructor arguments.
 */
package de.dralelia.brainstorm.models.game.v2

import de.dralelia.brainstorm.ui.memo.PowerMemoInfo

class LevelPowerMemoGame(
    info: PowerMemoInfo,
    level: Int,
    maxLevel: Int
) : PowerMemoGame(info, level, maxLevel)
