/*
 * Lists UI analytics events whose names are built from an optional "btn" type, the screen id and
 * its postfix, an optional prefix, the event id and a postfix.
 */
package com.aldatra.arrows.analytics.monitoring

import android.text.TextUtils

enum class Event(private val id: String) {
    CLOSE("close"),
    RESTART("restart"),
    RESTORE("restore"),
    SETTINGS("settings"),
    HOME("home"),
    BACK("back"),
    LANGUAGE("language"),
    RATE_US("rate_us"),
    PRIVACY_POLICY("privacy_policy"),
    TERMS_OF_USE("terms_of_use"),
    MUSIC("music"),
    SOUND("sound"),
    VIBRATION("vibration"),
    MAYBE_LATER("maybe_later"),
    GET_FREE("get_free"),
    NEXT("next"),
    X2("x2");

    private var screen: Screen? = null
    private var prefix = ""
    private var type = ""
    private var postfix = ""

    /**
     * Enum constants are single shared instances, so this setting persists and is visible to every
     * later use of the same constant.
     */
    fun setScreen(screen: Screen) {
        this.screen = screen
    }

    fun setButtonType() {
        type = "btn"
    }

    override fun toString(): String {
        val screenId = screen?.id.orEmpty()
        val screenPostfix = screen?.postfix.orEmpty()
        // Empty parts are filtered out, so nothing produces doubled underscores; SETTINGS after
        // setButtonType, with a screen whose id is "menu" and whose postfix is empty, gives
        // "btn_menu_settings".
        return listOf(type, "$screenId$screenPostfix", prefix, id, postfix)
            .filter { !TextUtils.isEmpty(it) }
            .joinToString("_")
    }
}
