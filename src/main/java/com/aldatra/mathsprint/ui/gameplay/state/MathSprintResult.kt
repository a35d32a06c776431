/*
 * How a Math Sprint level ended.
 */
package com.aldatra.mathsprint.ui.gameplay.state

internal enum class MathSprintResult {
    WIN,
    LOSE
}
