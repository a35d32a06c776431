/*
 * Lists the action identifiers for Math Sprint level, difficulty and tutorial analytics. Each
 * constant renders itself as an event name through toString.
 */
package com.aldatra.mathsprint.analytics

public enum class Action(private val id: String) {
    LEVEL_START("math_sprint_level_start"),
    LEVEL_FAILED("math_sprint_level_failed"),
    LEVEL_COMPLETE("math_sprint_level_complete"),

    EASY_LEVEL_START("math_sprint_easy_level_start"),
    EASY_LEVEL_FAILED("math_sprint_easy_level_failed"),
    EASY_LEVEL_COMPLETE("math_sprint_easy_level_complete"),

    MEDIUM_LEVEL_START("math_sprint_medium_level_start"),
    MEDIUM_LEVEL_FAILED("math_sprint_medium_level_failed"),
    MEDIUM_LEVEL_COMPLETE("math_sprint_medium_level_complete"),

    HARD_LEVEL_START("math_sprint_hard_level_start"),
    HARD_LEVEL_FAILED("math_sprint_hard_level_failed"),
    HARD_LEVEL_COMPLETE("math_sprint_hard_level_complete"),

    TUTORIAL_START("math_sprint_tutorial_start"),
    TUTORIAL_END("math_sprint_tutorial_end"),
    ;

    /**
     * The prefix gives names like "action_math_sprint_level_start". The milestone names that
     * LevelMonitoring builds by hand follow the same pattern.
     */
    override fun toString(): String = "action_$id"

    companion object
}
