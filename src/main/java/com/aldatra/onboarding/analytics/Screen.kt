/*
 * Lists onboarding screens with their analytics ids and renders each as an src_ name built from
 * the id and a postfix stored on the shared enum constant.
 */
package com.aldatra.onboarding.analytics

enum class Screen(val id: String) {

    MATH_ONBOARDING_PREVIEW("onboarding_preview"),
    MATH_ONBOARDING_GENDER("onboarding_gender"),
    MATH_ONBOARDING_AGE("onboarding_age"),
    MATH_ONBOARDING_GOAL("onboarding_primary_goal"),
    MATH_ONBOARDING_IMPROVE("onboarding_areas_to_improve"),
    MATH_ONBOARDING_FINISH("onboarding_finish_and_ready"),
    MATH_ONBOARDING_SUBSCRIPTION("onboarding_subscription_one"),

    MATH_ONBOARDING_SUBSCRIPTION_SHORT("onb_subscription"),

    MATH_ONBOARDING_AFTER_SUBSCRIPTION("onboarding_subscription_after"),

    EMPTY("");

    private var prefix = ""
    private var postfix = ""

    fun setPostfix(postfix: String) {
        this.postfix = postfix
    }

    /**
     * MATH_ONBOARDING_AGE with no postfix gives src_onboarding_age. A postfix is appended
     * verbatim, without a separator.
     */
    override fun toString(): String {
        return "src_${prefix}${id}$postfix"
    }
}
