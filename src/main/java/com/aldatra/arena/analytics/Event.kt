/*
 * Builds analytics event names: each constant holds an id plus a mutable screen and type, which
 * toString joins at call time.
 */
package com.aldatra.arena.analytics

import android.text.TextUtils

enum class Event(private val id: String) {

    ARENA_CHANGE_AVATAR("change_avatar"),
    ARENA_AVATARS("avatars"),
    START("start"),
    OK("ok"),
    DOUBLE_REWARD("double_reward"),
    WATCH_VIDEO("watch_video");

    private var prefix = ""

    private var type = ""

    private var screen: Screen? = null

    fun setScreen(screen: Screen) {
        this@Event.screen = screen
    }

    fun useButtonType() {
        type = "btn"
    }

    /**
     * Empty parts are dropped before joining with underscores, so START with screen ARENA and
     * button type gives btn_arena_start.
     */
    override fun toString() = listOf(type, screen?.id.orEmpty(), prefix, id).filter { !TextUtils.isEmpty(it) }.joinToString("_")
}
