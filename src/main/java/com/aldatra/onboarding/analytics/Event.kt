/*
 * Builds analytics event names by joining the type, screen id, prefix, fixed id and postfix with
 * underscores. These settings live on the shared enum constant and persist.
 */
package com.aldatra.onboarding.analytics

import android.text.TextUtils

enum class Event(private val id: String) {

    BUY("buy"),
    CLOSE("close"),
    START("start"),
    NEXT("next");

    private var prefix = ""
    private var postfix = ""

    private var screen: Screen? = null
    private var type = ""

    fun setPostfix(postfix: String) {
        this.postfix = postfix
    }

    fun setScreen(screen: Screen) {
        this.screen = screen
    }

    fun markAsButton() {
        type = "btn"
    }

    /**
     * Empty parts are dropped before joining, so NEXT with the gender screen and marked as a
     * button yields btn_onboarding_gender_next.
     */
    override fun toString(): String {
        return listOf(
            type, screen?.id ?: "", prefix, id, postfix
        ).filterNot { TextUtils.isEmpty(it) }.joinToString(separator = "_")
    }
}
