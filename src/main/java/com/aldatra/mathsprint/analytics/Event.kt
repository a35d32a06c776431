/*
 * Lists the click event identifiers of the Math Sprint dialogs and the difficulty screen. Each
 * constant renders itself as an event name through toString.
 */
package com.aldatra.mathsprint.analytics

enum class Event(private val id: String) {
    CLICK_ADD_LIFE_REWARD("math_sprint_add_life_reward"),
    CLICK_ADD_LIFE_CLOSE("math_sprint_add_life_close"),
    CLICK_ADD_LIFE_RESTART("math_sprint_add_life_restart"),
    CLICK_FINISH_RESTART("math_sprint_finish_restart"),
    CLICK_FINISH_NEXT("math_sprint_finish_next"),
    CLICK_ADD_TIME_REWARD("math_sprint_add_time_reward"),
    CLICK_ADD_TIME_CLOSE("math_sprint_add_time_close"),
    CLICK_ADD_TIME_RESTART("math_sprint_add_time_restart"),
    CLICK_LOSE_HOME("math_sprint_lose_home"),
    CLICK_LOSE_CLOSE("math_sprint_lose_close"),
    CLICK_WIN_HOME("math_sprint_win_home"),
    CLICK_WIN_CLOSE("math_sprint_win_close"),
    CLICK_DIFFICULTY_START("math_sprint_difficulty_start"),
    ;

    /** Example: CLICK_WIN_HOME gives btn_math_sprint_win_home. */
    override fun toString(): String = "btn_$id"
}
