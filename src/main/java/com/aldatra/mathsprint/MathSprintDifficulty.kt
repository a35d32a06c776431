/*
 * The three difficulties a Math Sprint game can be played at, in the order the start screen lists
 * them.
 */
package com.aldatra.mathsprint

enum class MathSprintDifficulty {
    EASY,
    MEDIUM,
    HARD
}
