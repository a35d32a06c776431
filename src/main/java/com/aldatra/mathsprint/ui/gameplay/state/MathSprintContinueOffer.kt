/*
 * The offer shown when a level is about to be lost: more time when the clock ran out, one more
 * life when the lives ran out.
 */
package com.aldatra.mathsprint.ui.gameplay.state

internal enum class MathSprintContinueOffer {
    ADD_TIME,
    ADD_LIFE
}
