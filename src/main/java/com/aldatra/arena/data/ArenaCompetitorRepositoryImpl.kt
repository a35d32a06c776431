package com.aldatra.arena.data

import com.aldatra.arena.R
import com.aldatra.arena.model.domain.ArenaCompetitor
import com.aldatra.arena.model.domain.ArenaUser
import kotlin.random.Random

/**
 * Implementation of the ArenaCompetitorRepository interface that creates AI competitors
 * for the Arena game based on the user's current level and gameplay stage.
 *
 * This repository generates computer-controlled opponents by:
 * - Creating competitors with levels within ±2 of the user's current level
 * - Adjusting response times based on gameplay stage progression
 * - Calculating answer accuracy based on user's win rate and relative level
 * - Assigning a random name to competitors
 *
 * The competitor creation algorithm incorporates several factors:
 * - User's current level (±2 range)
 * - Game stage (early, mid, or late-game adjustments)
 * - User's historical win rate (harder opponents for better players)
 * - Relative level difference between user and potential competitor
 */
class ArenaCompetitorRepositoryImpl : ArenaCompetitorRepository {

    /**
     * Thresholds split user levels into three accuracy bands: below 3 is a flat 50, 3 to 6 is the
     * middle band, 7 and up is the top band.
     */
    companion object {
        private const val LEVEL_PROBABILITY_THRESHOLD_LOW = 3
        private const val LEVEL_PROBABILITY_THRESHOLD_HIGH = 7
    }

    /**
     * Creates a computer-controlled competitor tailored to the user's current level and game stage.
     *
     * This method creates an AI opponent by:
     * - Selecting a competitor level within ±2 of the user's level (between 1 and 11)
     * - Setting response speed based on game progression stage
     * - Adjusting correct answer probability based on:
     *   - User's current level compared to competitor's level
     *   - User's historical win rate
     *   - Competitor's position relative to user (stronger/weaker)
     * - Assigning a random name to the competitor
     *
     * @param user The current user's data including level, games played, and win count
     * @param stage Current game stage that affects response time
     * @return A newly created ArenaCompetitor with appropriate difficulty settings
     */
    override fun createCompetitor(user: ArenaUser, stage: Int): ArenaCompetitor {
        val userLevel = user.level
        val stageNumber = stage

        // Level range between user level - 2 and user level + 2
        val levelRange = maxOf(1, userLevel - 2)..minOf(11, userLevel + 2)
        // Levels near the edges get a narrower range, e.g. user level 1 draws from 1..3 and user
        // level 11 from 9..11, so the competitor is never below 1 or above 11.
        val level = levelRange.random(Random)

        // Response time changes depending on the stage of the game
        val responseTimeInMillis = when {
            // Early stages answer fastest; every range is inclusive on both ends, and any stage
            // outside 1..6, including zero or negative, falls to the slowest range.
            stageNumber in 1..2 -> (2500L..3500L).random(Random)
            stageNumber in 3..6 -> (3500L..4000L).random(Random)
            else -> (4500L..5000L).random(Random)
        }

        // Calculate the user's win rate
        val totalGames = user.gamesQuantity
        // Zero games gives a win rate of 0 rather than dividing by zero; 7 wins of 9 games gives
        // 77, truncated toward zero.
        val userWinRate = if (totalGames != 0) {
            (user.winsQuantity.toFloat() / totalGames * 100).toInt()
        } else {
            0
        }

        // Calculate the probability of correct answers based on the user's win rate and level
        val correctAnswerProbability = when {
            userLevel < LEVEL_PROBABILITY_THRESHOLD_LOW -> 50
            // The level check is redundant after the first branch but keeps the band bounds
            // explicit.
            userLevel >= LEVEL_PROBABILITY_THRESHOLD_LOW &&
                    userLevel < LEVEL_PROBABILITY_THRESHOLD_HIGH -> {
                when {
                    // A competitor at exactly the user's level matches none of the stronger or
                    // weaker branches and falls to the else range.
                    userWinRate <= 50 && level > userLevel -> (40..50).random(Random)
                    userWinRate <= 50 && level < userLevel -> (30..40).random(Random)
                    userWinRate > 50 && userWinRate <= 80 && level > userLevel -> (60..75).random(Random)
                    userWinRate > 50 && userWinRate <= 80 && level < userLevel -> (50..65).random(Random)
                    // The else branch also catches a win rate over 80 against a weaker or equal
                    // competitor, and any rate above 100.
                    userWinRate > 80 && userWinRate <= 100 && level > userLevel -> (70..85).random(Random)
                    else -> (60..75).random(Random)
                }
            }

            else -> {
                when {
                    userWinRate <= 50 && level > userLevel -> (50..60).random(Random)
                    userWinRate <= 50 && level < userLevel -> (40..50).random(Random)
                    userWinRate > 50 && userWinRate <= 80 && level > userLevel -> (60..80).random(Random)
                    userWinRate > 50 && userWinRate <= 80 && level < userLevel -> (50..70).random(Random)
                    userWinRate > 80 && userWinRate <= 100 && level > userLevel -> (80..90).random(Random)
                    else -> (70..80).random(Random)
                }
            }
        }

        // Names are drawn independently of level and stage, so two competitors may share a name.
        val competitorNameResId = listOf(
            R.string.competitor_name_1,
            R.string.competitor_name_2,
            R.string.competitor_name_3,
            R.string.competitor_name_4,
            R.string.competitor_name_5,
            R.string.competitor_name_6,
            R.string.competitor_name_7,
            R.string.competitor_name_8,
            R.string.competitor_name_9,
            R.string.competitor_name_10,
            R.string.competitor_name_11,
            R.string.competitor_name_12,
            R.string.competitor_name_13,
            R.string.competitor_name_14,
            R.string.competitor_name_15,
            R.string.competitor_name_16,
            R.string.competitor_name_17
        ).random()

        // Avatar is left null here, so callers must handle a competitor without an avatar.
        return ArenaCompetitor(
            responseSpeedInMillis = responseTimeInMillis,
            correctAnswerProbability = correctAnswerProbability,
            level = level,
            competitorNameResId = competitorNameResId,
            avatarResId = null
        )
    }
}
