/*
 * Decides which levels get an extra per-level milestone event.
 */
package com.aldatra.mathsprint.analytics

object LevelAnalytics {
    val milestoneLevels = setOf(20, 30, 50)

    // if the level is between 1 and 15 (inclusive),
    // or the current level is in 'milestoneLevels'
    // or the level is after 50 and it is a multiple of 50
    fun isMilestoneLevel(level: Int): Boolean {
        // For example, 7, 30 and 100 qualify, while 0, 16, 40 and 75 do not.
        return level in 1..15 ||
                level in milestoneLevels ||
                (level > 50 && level % 50 == 0)
    }
}
