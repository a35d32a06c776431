/*
 * PowerMemoGame variant that also implements EndlessGame and passes its arguments straight to the
 * base.
 */
package de.dralelia.brainstorm.models.game.v2

import de.dralelia.brainstorm.ui.memo.PowerMemoInfo

class EndlessPowerMemoGame(
    info: PowerMemoInfo,
    level: Int,
    maxLevel: Int
) : PowerMemoGame(info, level, maxLevel), EndlessGame
