/*
 * Lists screen ids. toString adds the src_ prefix, so ARENA_BATTLE becomes src_arena_battle and
 * EMPTY becomes src_.
 */
package com.aldatra.arena.analytics

enum class Screen(val id: String) {
    ARENA_UNLOCK_AVATAR("arena_unlock_avatar"),
    ARENA_AVATARS("arena_avatars"),
    ARENA_GAME_OVER("arena_game_over"),
    ARENA_LOADING("arena_loading"),
    ARENA_BATTLE("arena_battle"),
    ARENA("arena"),
    EMPTY("")
    ;

    private var prefix = ""

    override fun toString(): String = "src_${prefix}${id}"
}
