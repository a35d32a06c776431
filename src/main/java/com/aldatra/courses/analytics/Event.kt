/*
 * Builds analytics event names by joining the non-empty parts type, screen id, prefix and id with
 * underscores. For example, SUBSCRIBE marked as a button on SUBSCRIPTION_SCREEN gives
 * btn_course_subscription_buy. The setters change the shared enum constant.
 */
package com.aldatra.courses.analytics

import android.text.TextUtils

enum class Event(private val id: String) {
    SUBSCRIBE("buy"),
    OPEN_COURSE("course"),
    ;

    private var screen: Screen? = null
    private var prefix: String = ""
    private var type: String = ""

    fun setPrefix(prefix: String) {
        this.prefix = prefix
    }

    fun setScreen(screen: Screen) {
        this.screen = screen
    }

    fun markAsButton() {
        type = "btn"
    }

    override fun toString(): String {
        val list = listOf(type, screen?.id.orEmpty(), prefix, id)
        return list.filter { !TextUtils.isEmpty(it) }.joinToString("_")
    }
}
