/*
 * Kinds of arena mini-game; only MULTIPLICATION_TABLE sets the multiplication flag on a
 * complication.
 */
package com.aldatra.arena.model.complication

enum class ArenaGameType {
    MULTIPLICATION_TABLE,
    INPUT_MATH,
    TRUE_FALSE
}
