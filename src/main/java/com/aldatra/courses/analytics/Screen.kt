/*
 * Names screens for analytics as src_, then an optional prefix with a trailing underscore, then
 * the id. The prefix lives on the shared enum constant.
 */
package com.aldatra.courses.analytics

enum class Screen(val id: String) {
    EMPTY(""),
    LEARN_LEVELS("learn_levels"),
    COURSE_SCREEN("course_levels"),
    LEVEL_SCREEN("course_level_details"),
    LEVEL_FINISH_SCREEN("course_win"),
    TRUE_FALSE_SCREEN("course_true_false_game"),
    TWO_PHASES_SCREEN("course_two_phases_game"),
    SUBSCRIPTION_SCREEN("course_subscription"),
    SUBSCRIPTION_AND_REWARD_DIALOG("course_subscription_and_reward_dialog"),
    REWARD_DIALOG("course_reward_dialog"),
    ;

    private var prefix: String = ""

    fun setPrefix(prefix: String) {
        this.prefix = prefix + "_"
    }

    /**
     * With prefix bm, LEVEL_SCREEN gives src_bm_course_level_details; with no prefix, it gives
     * src_course_level_details.
     */
    override fun toString(): String {
        return "src_${prefix}$id"
    }
}
