/*
 * Per-game rules of Math Sprint: how many examples finish a level, how much time a rewarded video
 * adds, and how fast and how often examples fall at each difficulty.
 */
package com.aldatra.mathsprint.config

import com.aldatra.mathsprint.MathSprintDifficulty

class MathSprintConfig(
    val examplesPerLevel: Int = 10,
    val addedTimeSeconds: Int = 15,
) {
    /** Fall speed in bubble sizes per second; each level is 5% faster than the one before. */
    fun fallSpeed(difficulty: MathSprintDifficulty, level: Int): Float {
        val base = when (difficulty) {
            MathSprintDifficulty.EASY -> 0.9f
            MathSprintDifficulty.MEDIUM -> 1.2f
            MathSprintDifficulty.HARD -> 1.5f
        }
        return base * (1f + 0.05f * (level - 1))
    }

    /** Seconds between two new examples. */
    fun spawnIntervalSeconds(difficulty: MathSprintDifficulty): Float = when (difficulty) {
        MathSprintDifficulty.EASY -> 2.2f
        MathSprintDifficulty.MEDIUM -> 1.8f
        MathSprintDifficulty.HARD -> 1.4f
    }
}
