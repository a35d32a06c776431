/*
 * Pairs a GenerationAttributes with the number of consecutive levels that use it.
 */
package de.dralelia.brainstorm.models.game.v2

import de.dralelia.brainstorm.expgenerator.GenerationAttributes

class ComplicationGeneratorAttr(
    val levelCount: Int,
    val generationAttributes: GenerationAttributes
)
