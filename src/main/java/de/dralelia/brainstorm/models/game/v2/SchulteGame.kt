/*
 * Game describing a Schulte table by its size and a Long seed.
 */
package de.dralelia.brainstorm.models.game.v2

import de.dralelia.brainstorm.ui.gameshulte.SchulteTableSize

class SchulteGame(
    val size: SchulteTableSize,
    val seed: Long
) : Game()
