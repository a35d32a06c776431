/*
 * A level parsed from JSON: its grid size, the rack's starting numbers, and a row-by-row grid of
 * cells.
 */
package de.dralelia.brainstorm.ui.math_crossword.model

import com.google.gson.annotations.SerializedName

data class MathCrosswordLevel(
    @SerializedName("id") val id: String,
    @SerializedName("rows") val rows: Int,
    @SerializedName("columns") val columns: Int,
    @SerializedName("rackNumbers") val rackNumbers: List<Int>,
    @SerializedName("cells") val cells: List<List<MathCrosswordCell>>
)
