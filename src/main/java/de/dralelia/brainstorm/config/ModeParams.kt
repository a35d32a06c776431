/*
 * Gson model pairing a score with a time in seconds.
 */
package de.dralelia.brainstorm.config

import com.google.gson.annotations.SerializedName

data class ModeParams(
    @SerializedName("score")
    val score: Int,
    @SerializedName("time_seconds")
    val timeSeconds: Int
)
