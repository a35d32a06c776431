/*
 * Gson-mapped level layout: grid width and height in cells, the arrow list, and layout offsets
 * measured in cells.
 */
package com.aldatra.arrows.ui.gameplay.model

import com.google.gson.annotations.SerializedName

data class LevelConfig(
    @SerializedName("XSize") val xSize: Int,
    @SerializedName("YSize") val ySize: Int,
    @SerializedName("Arrows") val arrows: List<ArrowConfig>,
    val layoutOffsetXCells: Float,
    val layoutOffsetYCells: Float,
)
