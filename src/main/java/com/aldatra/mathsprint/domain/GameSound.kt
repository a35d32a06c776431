/*
 * The sound effects a Math Sprint game plays.
 */
package com.aldatra.mathsprint.domain

enum class GameSound {
    Click,
    Wrong,
    LevelComplete,
    LevelFail
}
