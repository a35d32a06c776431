package com.aldatra.arena.analytics

enum class Action(private val id: String) {
    ARENA_LEVEL_PASSED("arena_level_passed"),
    ;

    /**
     * Prepends "action_", e.g. ARENA_LEVEL_PASSED gives "action_arena_level_passed".
     */
    override fun toString(): String = "action_$id"
}
