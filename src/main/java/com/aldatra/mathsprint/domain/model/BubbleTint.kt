/*
 * How a falling bubble is colored: not answered yet, answered right, or answered wrong or landed.
 */
package com.aldatra.mathsprint.domain.model

enum class BubbleTint {
    Normal,
    Correct,
    Wrong
}
