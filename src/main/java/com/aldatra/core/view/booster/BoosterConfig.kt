/*
 * Holds one booster's settings, parcelable between Android components and filled by Gson from
 * snake_case JSON keys.
 */
package com.aldatra.core.view.booster

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only the coin count is nullable, and the JSON key names differ from the property names, such as
 * coins_count_for_increment.
 */
@Parcelize
data class BoosterConfig(
    @SerializedName("type")
    val type: BoosterViewType,
    @SerializedName("count_on_start")
    val countOnStart: Int,
    @SerializedName("moves_count_to_unlock")
    val movesCountToUnlock: Int,
    @SerializedName("count_one_time_increment")
    val countOneTimeIncrement: Int,
    @SerializedName("coins_count_for_increment")
    val coinsCountForOneTimeIncrement: Int?,
) : Parcelable
