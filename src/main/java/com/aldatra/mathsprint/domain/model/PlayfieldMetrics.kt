/*
 * Computes the playfield layout sizes once, from the screen width and height, a scale unit and
 * extra bottom space, and never changes them afterwards. Most sizes are fixed base figures times
 * the unit. The bottom limit is also scaled by MathSprint.speedMultiplier.
 */
package com.aldatra.mathsprint.domain.model

import com.aldatra.mathsprint.MathSprint

class PlayfieldMetrics(
    width: Float,
    height: Float, unit: Float, extraSpace: Float
) {
    val width: Float
    val height: Float
    val unit: Float
    private val buttonHeight: Float
    private val boardWidth: Float
    val boardLeft: Float
    val padding: Float
    val bottomLimit: Float
    val topOffset: Float
    val bottomOffset: Float
    val bubbleSize: Float
    val bubbleSpacing: Float
    val playLimit: Float
    val centerX: Float

    init {
        this.width = width
        this.height = height
        this.unit = unit
        this.bubbleSize = 78.2f * unit
        this.bubbleSpacing = 25.5f * unit
        this.buttonHeight = 61.0f * unit
        this.boardWidth = 171.0f * unit
        // Centers the board horizontally: width 400 and unit 2 give a board width of 342 and a
        // left edge of 29.
        this.boardLeft = (this.width - this.boardWidth) / 2.0f
        this.padding = 8.0f * unit
        this.topOffset = 50.0f * unit + padding
        this.bottomOffset = buttonHeight + padding
        // Example: height 800, unit 1, extraSpace 0 and multiplier 1 give 800 - (12 + 20) = 768.
        this.bottomLimit =
            this.height - (12.0f * unit + (10.0f * unit * 2.0f + extraSpace)) * MathSprint.speedMultiplier
        this.playLimit = bottomLimit - bubbleSize
        this.centerX = this.width / 2.0f
    }
}
