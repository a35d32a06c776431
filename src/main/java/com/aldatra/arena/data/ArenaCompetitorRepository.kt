package com.aldatra.arena.data

import com.aldatra.arena.model.domain.ArenaCompetitor
import com.aldatra.arena.model.domain.ArenaUser

/**
 * Creates the computer-controlled opponent for a battle.
 */
interface ArenaCompetitorRepository {
    fun createCompetitor(user: ArenaUser, stage: Int): ArenaCompetitor
}
