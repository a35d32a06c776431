/*
 * Describes one grid to generate: rows, columns, true cells and clusters.
 */
package de.dralelia.brainstorm.ui.memo.generator

import java.io.Serializable

data class PowerMemoComplexity(
    val rowCount: Int,
    val columnCount: Int,
    val correctCount: Int,
    val clusterCount: Int
) : Serializable
