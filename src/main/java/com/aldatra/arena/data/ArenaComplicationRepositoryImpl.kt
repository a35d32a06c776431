package com.aldatra.arena.data

import com.aldatra.arena.model.complication.ArenaComplication
import com.aldatra.arena.model.complication.ArenaGameType
import com.aldatra.arena.model.domain.ArenaUser
import kotlin.random.Random

/**
 * Implementation of the ArenaComplicationRepository interface that creates difficulty complications
 * for different game types based on the user's current level.
 *
 * This repository handles the scaling of game difficulty by:
 * - Determining the start level range from the user's level (1-11+)
 * - Marking whether the complication belongs to the multiplication table game
 * - Generating a random start level within the appropriate range
 */
class ArenaComplicationRepositoryImpl : ArenaComplicationRepository {
    /**
     * Creates a complication configuration for the specified game type, tailored to the user's current level.
     *
     * This method generates the complication by:
     * 1. Mapping the user's level (1-11+) to a start level range
     * 2. Randomly selecting a specific start level within that range
     * 3. Flagging whether the game type is the multiplication table
     *
     * @param gameType The type of mini-game the complication will be applied to
     * @param user The current user whose level determines the start level
     * @return An ArenaComplication object with appropriate difficulty parameters
     */
    override fun createComplication(
        gameType: ArenaGameType,
        user: ArenaUser
    ): ArenaComplication {
        // Each user level maps to a disjoint start range that climbs with level, e.g. level 4
        // gives 8, 9 or 10; levels above 10 and any value below 1 share the 32..35 range.
        val startLevel = when(user.level) {
            1 -> { (2..3).random(Random) }
            2 -> { (3..4).random(Random) }
            3 -> { (5..7).random(Random) }
            4 -> { (8..10).random(Random) }
            5 -> { (11..13).random(Random) }
            6 -> { (14..16).random(Random) }
            7 -> { (17..19).random(Random) }
            8 -> { (20..23).random(Random) }
            9 -> { (24..27).random(Random) }
            10 -> { (28..31).random(Random) }
            else -> { (32..35).random(Random) }
        }

        // Only the multiplication table game is flagged; every other game type gets the same start
        // level with the flag false.
        val complication: ArenaComplication = when(gameType) {
            ArenaGameType.MULTIPLICATION_TABLE -> {
                ArenaComplication(startLevel = startLevel, isMultiplicationGame = true)
            }
            else -> {
                ArenaComplication(startLevel = startLevel, isMultiplicationGame = false)
            }
        }
        return complication
    }
}
