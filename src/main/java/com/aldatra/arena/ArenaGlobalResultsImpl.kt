/*
 * Computes the rating and experience bonuses for a finished arena battle from its result, both
 * scores and both players' levels. A loss earns zero from both methods. A win earns extra when the
 * player beats the opponent by at least five points.
 */
package com.aldatra.arena

import com.aldatra.arena.model.domain.ArenaBattleResult
import com.aldatra.arena.model.domain.ArenaCompetitor
import com.aldatra.arena.model.domain.ArenaUser
import com.aldatra.arena.util.ArenaGlobalResultsInterface

object ArenaGlobalResultsImpl : ArenaGlobalResultsInterface {
    override fun calculateRatingBonus(
        arenaBattleResult: ArenaBattleResult,
        opponent: ArenaCompetitor,
        self: ArenaUser,
        selfScore: Int,
        opponentScore: Int,
    ): Int {
        return when (arenaBattleResult) {
            ArenaBattleResult.DRAW -> if (self.level < opponent.level) 1 else 0
            // A win of 10–4 has a gap of 6, so the rating bonus is 2. A win of 7–5 gives 1.
            ArenaBattleResult.WIN -> 1 + if (selfScore - opponentScore >= 5) 1 else 0
            ArenaBattleResult.LOSS -> 0
        }
    }

    override fun calculateExperienceBonus(
        arenaBattleResult: ArenaBattleResult,
        opponent: ArenaCompetitor,
        self: ArenaUser,
        selfScore: Int,
        opponentScore: Int,
    ): Int {
        return when (arenaBattleResult) {
            // A draw against a higher-level opponent gives 2, otherwise 1.
            ArenaBattleResult.DRAW -> 1 + if (self.level >= opponent.level) 0 else 1
            ArenaBattleResult.WIN -> {
                val gapBonus = when {
                    selfScore - opponentScore >= 5 -> 3
                    else -> 2
                }
                // A win of 8–3 against a higher-level opponent gives a gap bonus of 3 plus 1, so
                // 4.
                val levelBonus = if (self.level < opponent.level) 1 else 0

                gapBonus + levelBonus
            }

            ArenaBattleResult.LOSS -> 0
        }

    }
}
