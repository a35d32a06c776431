/*
 * Lists the Math Sprint screens with their analytics ids, and toString prefixes each id to form
 * the name that MonitoringScreen reports.
 */
package com.aldatra.mathsprint.analytics

enum class Screen(
    val id: String
) {
    MATH_SPRINT_TUTORIAL(id = "math_sprint_tutorial"),
    MATH_SPRINT_DIFFICULTY(id = "math_sprint_difficulty"),
    MATH_SPRINT_GAMEPLAY(id = "math_sprint_gameplay"),
    MATH_SPRINT_WIN(id = "math_sprint_win"),
    MATH_SPRINT_LOSE(id = "math_sprint_lose"),
    MATH_SPRINT_ADD_TIME(id = "math_sprint_add_time"),
    MATH_SPRINT_ADD_LIFE(id = "math_sprint_add_life");

    override fun toString(): String {
        // Example: MATH_SPRINT_ADD_LIFE gives scr_math_sprint_add_life.
        return "scr_$id"
    }
}
