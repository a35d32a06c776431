package com.aldatra.arena.model.domain

/**
 * Running score of one battle; a battle has totalRounds rounds.
 */
data class ArenaBattle(
    val roundsPlayed: Int = 0,
    val userWins: Int = 0,
    val userLosses: Int = 0,
    val competitorWins: Int = 0,
    val competitorLosses: Int = 0,
    val userScore: Int = 0,
    val competitorScore: Int = 0,
    val totalRounds: Int = 10
)
