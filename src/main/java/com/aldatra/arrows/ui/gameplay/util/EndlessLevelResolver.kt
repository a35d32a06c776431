/*
 * Picks an endless-mode level id uniformly at random from a fixed pool, leaving out ids already in
 * the history.
 */
package com.aldatra.arrows.ui.gameplay.util

object EndlessLevelResolver {
    /**
     * Inclusive range, 201 ids.
     */
    private val endlessLevelPool: List<Int> = (315..515).toList()

    /**
     * Picks a random endless level id that is not contained in the given history.
     */
    fun pickEndlessLevel(history: List<Int>): Int {
        val seen = history.toSet()
        val candidates = endlessLevelPool.filterNot(seen::contains)
        // Throws IllegalStateException once every pool id is in the history; history ids outside
        // the pool are ignored.
        if (candidates.isEmpty()) {
            error("No endless level candidates left (pool=${endlessLevelPool.size}, history=${history.size})")
        }
        return candidates.random()
    }
}
