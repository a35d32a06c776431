/*
 * Holds one level's configured availability, read by Gson from the availability key and parcelable
 * for Bundles.
 */
package com.aldatra.courses.model.domain.config

import android.os.Parcelable
import com.aldatra.courses.model.CourseLevelAvailability
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourseLevelConfig(
    @SerializedName("availability") val availability: CourseLevelAvailability
) : Parcelable
