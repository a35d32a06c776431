/*
 * The pages a math onboarding flow can be made of; the config lists the ones to show, in order.
 */
package com.aldatra.onboarding.config

enum class MathOnboardingStage {
    AGE,
    GENDER,
    GOAL,
    IMPROVE,
    PREVIEW,
    FINISH
}
