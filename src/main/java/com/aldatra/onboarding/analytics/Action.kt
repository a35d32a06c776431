/*
 * Builds analytics action names from a fixed id plus an optional screen, prefix and postfix. These
 * are stored on the enum constant itself, so every setting persists for all later users of that
 * constant.
 */
package com.aldatra.onboarding.analytics

enum class Action(private val id: String) {

    SUCCESS("success"),
    MATH_ONBOARDING_GENDER_SELECT("onb_gender_select"),
    MATH_ONBOARDING_AGE_SELECT("onb_age_select"),
    MATH_ONBOARDING_GOAL_SELECT("onb_goal_select"),
    MATH_ONBOARDING_IMPROVE_SELECT("onb_improve_select"),
    TRIAL_SWITCHER_TOGGLE("onboarding_trial_switcher");

    private var screen: Screen? = null
    private var prefix = ""
    private var postfix = ""

    fun setPostfix(postfix: String) {
        this.postfix = postfix
    }

    fun setPrefixWithSeparator(prefix: String) {
        this.prefix = "${prefix}_"
    }

    fun setScreen(screen: Screen) {
        this.screen = screen
    }

    /**
     * With screen MATH_ONBOARDING_SUBSCRIPTION and prefix set from p1, SUCCESS gives
     * action_onboarding_subscription_one_p1_success. With no screen, the screen part and its
     * underscore are left out.
     */
    override fun toString(): String {
        return screen?.let {
            "action_${it.id}_$prefix$id$postfix"
        } ?: "action_${prefix}${id}$postfix"
    }
}
