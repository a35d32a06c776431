package com.aldatra.arena.data

import com.aldatra.arena.model.domain.ArenaLevel

/**
 * Implementation of the ArenaDataSourceRepository interface that manages
 * the progression system and level information for Arena mode.
 *
 * This repository converts between user XP and level information,
 * providing:
 * - Mapping between raw XP scores and level attainment
 * - Level progression paths (determining next levels)
 * - A set of 11 progression levels with XP thresholds
 *
 * The XP requirements grow with each level.
 */
class ArenaDataSourceRepositoryImpl : ArenaDataSourceRepository {

    /**
     * Complete list of predefined level configurations with their XP thresholds.
     * Each level has both minimum and maximum XP values to determine level assignment.
     */
    val levels = listOf(
        ArenaLevel(1, 0, 100),
        ArenaLevel(2, 101, 300),
        ArenaLevel(3, 301, 700),
        ArenaLevel(4, 701, 1200),
        ArenaLevel(5, 1201, 2500),
        ArenaLevel(6, 2501, 5000),
        ArenaLevel(7, 5001, 10000),
        ArenaLevel(8, 10001, 20000),
        ArenaLevel(9, 20001, 50000),
        ArenaLevel(10, 50001, 100000),
        ArenaLevel(11, 100001, 200000)
    )

    /**
     * Determines the appropriate level for a given XP score by finding the level
     * whose XP range contains the provided score value.
     *
     * If the score exceeds the maximum of the level range, it returns the highest level.
     * If the score is below the minimum of the first level, it returns level 1.
     *
     * @param score The XP score to match to a level
     * @return The appropriate ArenaLevel configuration
     */
    override fun getLevelForScore(score: Int): ArenaLevel {
        // Ranges are contiguous from 0 to 200000; a score above 200000 returns level 11, and any
        // negative score returns level 1.
        return levels.firstOrNull { score in it.minXp..it.maxXp }
            ?: if (score >= levels[10].maxXp) levels[10] else levels[0]
    }

    /**
     * Determines the next level in the progression path from the current level.
     *
     * If the current level is already at maximum, returns the highest level.
     *
     * @param currentLevel The user's current level
     * @return The next level in the progression sequence
     */
    override fun getNextLevel(currentLevel: ArenaLevel): ArenaLevel {
        // Levels are numbered from 1, so the list index of the next level equals the current level
        // number; level 11 returns itself, and a number outside 1..11 throws an index error.
        return if (currentLevel.level == 11) levels[10] else levels[currentLevel.level]
    }
}
