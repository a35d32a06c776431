/*
 * What a watched rewarded video grants in a Math Sprint game.
 */
package com.aldatra.mathsprint

enum class MathSprintReward {
    ADD_TIME,
    ADD_LIFE
}
