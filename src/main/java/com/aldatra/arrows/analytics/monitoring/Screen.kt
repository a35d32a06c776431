/*
 * Lists the screen identifiers. toString builds the analytics name from a fixed "scr_" prefix, the
 * id and a postfix.
 */
package com.aldatra.arrows.analytics.monitoring

enum class Screen(
    val id: String
) {
    EMPTY(""),
    ARROWS_GAMEPLAY("arrows_gameplay"),
    ARROWS_OUT_OF_LIVES("arrows_out_of_lives"),
    ARROWS_OUT_OF_ATTEMPTS("arrows_out_of_attempts"),
    ARROWS_ADD_BOOSTER("arrows_add_booster"),
    ARROWS_SETTINGS("arrows_settings"),
    ARROWS_CHOOSE_LANGUAGE("arrows_choose_language"),
    ARROWS_WIN_LEVEL("arrows_win_level");

    /**
     * Can only be changed from inside the enum, and it starts empty, so toString ends in the bare
     * id.
     */
    var postfix: String = ""
        private set

    override fun toString(): String = "scr_${id}${postfix}"
}
