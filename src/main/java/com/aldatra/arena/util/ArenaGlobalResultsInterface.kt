/*
 * Declares pluggable bonus rules for a finished battle: given the outcome, both sides and both
 * scores, one method returns a rating bonus and the other an experience bonus, each as an Int.
 */
package com.aldatra.arena.util

import com.aldatra.arena.model.domain.ArenaBattleResult
import com.aldatra.arena.model.domain.ArenaCompetitor
import com.aldatra.arena.model.domain.ArenaUser

interface ArenaGlobalResultsInterface {
    fun calculateRatingBonus(
        result: ArenaBattleResult,
        competitor: ArenaCompetitor,
        user: ArenaUser,
        userScore: Int,
        competitorScore: Int
    ): Int

    fun calculateExperienceBonus(
        result: ArenaBattleResult,
        competitor: ArenaCompetitor,
        user: ArenaUser,
        userScore: Int,
        competitorScore: Int
    ): Int
}
