/*
 * One colored square of the runner sprite, with the body part that decides how it moves.
 */
package com.aldatra.mathsprint.ui.gameplay.render

import androidx.compose.ui.graphics.Color

class SpritePixel(val x: Int, val y: Int, val color: Color, val part: Part)

enum class Part {
    Fixed,
    LeftArm,
    RightArm,
    LeftLeg,
    RightLeg
}
