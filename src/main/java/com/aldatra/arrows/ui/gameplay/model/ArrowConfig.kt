package com.aldatra.arrows.ui.gameplay.model

import com.google.gson.annotations.SerializedName

/**
 * DTO для загрузки конфигурации уровня из JSON.
 */
data class ArrowConfig(
    @SerializedName("Dx") val dx: Int,
    @SerializedName("Dy") val dy: Int,
    @SerializedName("X") val x: Int,
    @SerializedName("Y") val y: Int,
    @SerializedName("Indices") val indices: List<Int>,
    @SerializedName("BendCount") val bendCount: Int,
    @SerializedName("ColorHex") val colorHex: String
)
