/*
 * Draws three rounded bars and colors them by difficulty. EASY fills the first bar, MEDIUM the
 * first two and HARD all three, in that difficulty's palette color. Any remaining bars use the
 * inactive color. Bar geometry is defined on a 24 by 22 grid and scaled evenly to the canvas size.
 */
package com.aldatra.mathsprint.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import com.aldatra.mathsprint.MathSprintDifficulty
import com.aldatra.mathsprint.ui.theme.mathSprintPalette

/**
 * Bar geometry in 24 by 22 design units, multiplied by the draw-time scale; the list order sets
 * which bars count as filled.
 */
val bars = listOf(Bar(4.5f, 14.0f, 6.0f), Bar(10.5f, 9.0f, 11.0f), Bar(16.5f, 4.0f, 16.0f))

@Composable
internal fun DifficultyBars(difficulty: MathSprintDifficulty, modifier: Modifier) {
    val p = mathSprintPalette()
    // Number of bars, counted from the start of the list, that get the active color.
    val filledBars = when (difficulty) {
        MathSprintDifficulty.EASY -> 1
        MathSprintDifficulty.MEDIUM -> 2
        MathSprintDifficulty.HARD -> 3
    }
    val c = when (difficulty) {
        MathSprintDifficulty.EASY -> p.difficultyEasy
        MathSprintDifficulty.MEDIUM -> p.difficultyMedium
        MathSprintDifficulty.HARD -> p.difficultyHard
    }
    // The scale is the smaller of width/24 and height/22, so the bars are never stretched: a 48 by
    // 22 canvas gives scale 1, not 2. Bars whose index is below filledBars take the active color,
    // so MEDIUM colors indices 0 and 1.
    Canvas(
        modifier = modifier,
        onDraw = {
            val scale = minOf(size.width / 24f, size.height / 22f)
            bars.forEachIndexed { index, bar ->
                drawRoundRect(
                    color = if (index < filledBars) c else p.difficultyInactive,
                    topLeft = Offset(bar.x * scale, bar.y * scale),
                    size = Size(bar.width * scale, bar.height * scale),
                    cornerRadius = CornerRadius(1.dp.toPx(), 1.dp.toPx())
                )
            }
        }
    )
}
