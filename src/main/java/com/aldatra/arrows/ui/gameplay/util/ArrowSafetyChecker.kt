/*
 * Finds the first other arrow straight ahead of an arrow by walking the grid cell by cell from its
 * head in its direction. Cells are flattened row by row as y * xSize + x, matching arrow indices.
 */
package com.aldatra.arrows.ui.gameplay.util

import com.aldatra.arrows.ui.gameplay.model.ArrowConfig
import com.aldatra.arrows.ui.gameplay.model.LevelConfig

object ArrowSafetyChecker {

    /**
     * Находит стрелку-цель для проверки столкновения.
     * Основывается ИСКЛЮЧИТЕЛЬНО на доменной логике сетки уровня, без A* пути.
     */
    fun findTargetArrow(arrow: ArrowConfig, allArrows: List<ArrowConfig>, config: LevelConfig): ArrowConfig? {
        val myIndices = arrow.indices.toSet()
        val gridMap = LinkedHashMap<Int, ArrowConfig>()
        for (a in allArrows) {
            // Arrows with the same position and cells count as this arrow; for a shared cell, the
            // later arrow wins.
            if (a.x == arrow.x && a.y == arrow.y && a.indices == arrow.indices) continue
            for (idx in a.indices) {
                gridMap[idx] = a
            }
        }

        val dx = arrow.dx
        val dy = arrow.dy

        if (dx == 0 && dy == 0) return null

        var checkX = arrow.x + dx
        var checkY = arrow.y + dy

        while (checkX in 0 until config.xSize && checkY in 0 until config.ySize) {
            // For example, with xSize 5, stepping right from (1, 2) checks cells 12, 13 and 14,
            // then leaves the grid.
            val flatIndex = checkY * config.xSize + checkX
            // The arrow's own cells never count as blockers.
            if (!myIndices.contains(flatIndex)) {
                gridMap[flatIndex]?.let {
                    return it
                }
            }
            checkX += dx
            checkY += dy
        }

        return null
    }
}
