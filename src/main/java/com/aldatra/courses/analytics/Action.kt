/*
 * Builds analytics action names from a fixed id plus a prefix, postfix or screen. These values are
 * held on the enum constant itself, so each setter affects every later use of that constant.
 */
package com.aldatra.courses.analytics

enum class Action(private val id: String) {
    LEVEL_PASSED_BY_THREE("course_level_passed"),
    LEVEL_PASSED("course_level_passed"),
    COURSE_PASSED("course_passed"),
    SUCCESS("success"),
    ;

    private var screen: Screen? = null
    private var prefix: String = ""
    private var postfix: String = ""

    fun setPrefix(prefix: String) {
        this.prefix = prefix + "_"
    }

    fun setScreen(screen: Screen) {
        this.screen = screen
    }

    fun setPostfix(postfix: String) {
        this.postfix = postfix
    }

    override fun toString(): String {
        // When a screen is set, the postfix is dropped: SUCCESS with SUBSCRIPTION_SCREEN and no
        // prefix gives action_course_subscription_success.
        return screen?.let { "action_${it.id}_${prefix}$id" }
            ?: "action_${prefix}$id$postfix"
    }
}
