/*
 * Maps an experience score to its level and a level to the one after it.
 */
package com.aldatra.arena.data

import com.aldatra.arena.model.domain.ArenaLevel

interface ArenaDataSourceRepository {
    fun getLevelForScore(score: Int): ArenaLevel
    fun getNextLevel(currentLevel: ArenaLevel): ArenaLevel
}
