/*
 * Sealed root for game models, so direct subclasses must share this package and module.
 */
package de.dralelia.brainstorm.models.game.v2

sealed class Game
