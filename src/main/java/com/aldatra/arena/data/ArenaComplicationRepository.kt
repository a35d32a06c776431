package com.aldatra.arena.data

import com.aldatra.arena.model.complication.ArenaComplication
import com.aldatra.arena.model.complication.ArenaGameType
import com.aldatra.arena.model.domain.ArenaUser

/**
 * Picks the difficulty a battle's game starts at.
 */
interface ArenaComplicationRepository {
    fun createComplication(gameType: ArenaGameType, user: ArenaUser): ArenaComplication
}
