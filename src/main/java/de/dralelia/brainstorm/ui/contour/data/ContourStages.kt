/*
 * Builds the contour of each stage as SVG path data in a 100 x 100 box: regular polygons first,
 * then stars whose points grow with the stage.
 */
package de.dralelia.brainstorm.ui.contour.data

import java.util.Locale
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

object ContourStages {
    const val STAGE_COUNT = 20

    fun pathData(stage: Int): String {
        // Stages 0-5 are polygons with 3 to 8 corners, the rest stars with 4 to 17 points.
        val star = stage >= 6
        val corners = if (star) stage - 2 else stage + 3
        val vertices = if (star) corners * 2 else corners
        val builder = StringBuilder()
        for (i in 0 until vertices) {
            val radius = if (star && i % 2 == 1) 22.0 else 45.0
            val angle = -PI / 2 + 2 * PI * i / vertices
            val x = 50 + radius * cos(angle)
            val y = 50 + radius * sin(angle)
            builder.append(if (i == 0) "M" else " L")
                .append(String.format(Locale.US, "%.2f,%.2f", x, y))
        }
        return builder.append(" Z").toString()
    }
}
