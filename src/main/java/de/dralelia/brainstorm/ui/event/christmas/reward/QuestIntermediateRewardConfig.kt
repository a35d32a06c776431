/*
 * A named coin and experience reward read by Gson, whose SerializedName keys keep the JSON mapping
 * fixed even if the properties are renamed.
 */
package de.dralelia.brainstorm.ui.event.christmas.reward

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestIntermediateRewardConfig(
    @SerializedName("name")
    val name: String,
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("experience")
    val experience: Int,
) : Parcelable
