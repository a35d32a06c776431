/*
 * Enumerates the three outcomes a finished game can be tagged with.
 */
package de.dralelia.brainstorm.data.gameover

enum class GameFinishState {
    WIN, LOSE, TIME_OVER
}
