/*
 * Root sealed type for the game models, with no state or members.
 */
package com.aldatra.gameplaywithouttimer.model

sealed class GameWithoutTimer
