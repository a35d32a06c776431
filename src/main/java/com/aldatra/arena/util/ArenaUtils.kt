/*
 * Turns a pair of battle scores into an experience result: it classifies the outcome, computes
 * base experience, and asks an optional global rules object for extra experience and rating
 * bonuses.
 */
package com.aldatra.arena.util

import com.aldatra.arena.model.domain.ArenaBattleExperienceResult
import com.aldatra.arena.model.domain.ArenaBattleResult
import com.aldatra.arena.model.domain.ArenaCompetitor
import com.aldatra.arena.model.domain.ArenaUser
import kotlin.random.Random
import kotlin.random.nextInt

object ArenaUtils {
    fun calculateBattleExperience(
        userScore: Int,
        competitorScore: Int,
        user: ArenaUser,
        competitor: ArenaCompetitor,
        globalResults: ArenaGlobalResultsInterface?
    ): ArenaBattleExperienceResult {
        val result = when {
            userScore > competitorScore -> ArenaBattleResult.WIN
            userScore < competitorScore -> ArenaBattleResult.LOSS
            else -> ArenaBattleResult.DRAW
        }
        // A win and a draw use the same formula, level times two plus score times two plus a
        // random 1 to 3, so level 3 with score 10 gives 27 to 29; a loss gives 0.
        val experience = when {
            userScore > competitorScore -> user.level * 2 + (userScore * 2 + Random.nextInt(1..3))
            userScore < competitorScore -> 0
            else -> user.level * 2 + (userScore * 2 + Random.nextInt(1..3))
        }
        val globalExperienceBonus = globalResults?.calculateExperienceBonus(
            result,
            competitor,
            user,
            userScore,
            competitorScore
        )
        // With no global rules object both bonuses stay null, and the rating bonus is stored as
        // the coins count.
        val globalCoinsBonus = globalResults?.calculateRatingBonus(
            result,
            competitor,
            user,
            userScore,
            competitorScore
        )
        return ArenaBattleExperienceResult(
            battleResult = result,
            experience = experience,
            competitor = competitor,
            user = user,
            userScore = userScore,
            competitorScore = competitorScore,
            globalExperienceCount = globalExperienceBonus,
            globalCoinsCount = globalCoinsBonus
        )
    }
}
