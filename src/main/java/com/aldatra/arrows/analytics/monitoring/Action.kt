/*
 * Lists gameplay analytics actions and renders each one as an event name string.
 */
package com.aldatra.arrows.analytics.monitoring

enum class Action(private val id: String) {
    LEVEL_START("arrows_level_start"),
    LEVEL_FAILED("arrows_level_failed"),
    LEVEL_COMPLETE("arrows_level_complete"),
    BOOSTER_HINT_USED("booster_hint_used"),
    BOOSTER_CLEAR_USED("booster_clear_used"),
    BOOSTER_MAGIC_USED("booster_magic_used"),
    LANGUAGE_CHANGED("language_changed"),
    BOUGHT("bought");

    private var screen: Screen? = null
    private var prefix = ""
    private var postfix = ""

    override fun toString(): String {
        // The screen id, when a screen is present, goes between "action_" and the prefix; with no
        // screen and empty parts, LEVEL_START renders as "action_arrows_level_start".
        return screen?.let { "action_${it.id}_${prefix}$id$postfix" }
            ?: "action_$prefix$id$postfix"
    }
}
