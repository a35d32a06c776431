/*
 * Carries one math example with its position, size and speed, plus mutable tint, target, start,
 * fall-time, alpha and scale values.
 */
package com.aldatra.mathsprint.domain.model

class FallingBubble(
    val example: MathExample,
    var x: Float,
    var y: Float,
    val size: Float,
    val speed: Float
) {
    var tint = BubbleTint.Normal
    var targetX = -1f
    var targetY = -1f
    var startY = -1f
    var fallTime = 0f
    var alpha = 0f
    var scale = 0f
}
