/*
 * One grid cell parsed from level JSON; kind "void" marks an empty square.
 */
package de.dralelia.brainstorm.ui.math_crossword.model

import com.google.gson.annotations.SerializedName

data class MathCrosswordCell(
    @SerializedName("kind") val kind: String,
    @SerializedName("value") val value: String?
) {
    val isVoid: Boolean
        get() = kind == "void"
}
