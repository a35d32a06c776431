/*
 * Gson model for one mode's settings: score and time parameters for four difficulty levels, plus a
 * save-progress flag, a show_inter_after count and a booster time.
 */
package de.dralelia.brainstorm.config

import com.google.gson.annotations.SerializedName

data class SockToSockModeConfig(
    @SerializedName("beginner")
    val beginner: ModeParams,
    @SerializedName("easy")
    val easy: ModeParams,
    @SerializedName("medium")
    val medium: ModeParams,
    @SerializedName("hard")
    val hard: ModeParams,
    @SerializedName("save_progress")
    val saveProgress: Boolean,
    @SerializedName("show_inter_after")
    val showInterAfter: Int,
    @SerializedName("booster_time")
    val boosterTime: Int
)
