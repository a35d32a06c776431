/*
 * Describes one course as read by Gson from the keys id, unlock_method and levels. Gson maps the
 * enums by constant name, so id must spell a CourseType name. Parcelize lets it go into Bundles.
 */
package com.aldatra.courses.model.domain.config

import android.os.Parcelable
import com.aldatra.courses.model.CourseType
import com.aldatra.courses.model.CourseUnlockMethod
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourseConfig(
    @SerializedName("id") val courseType: CourseType,
    @SerializedName("unlock_method") val unlockMethod: CourseUnlockMethod,
    @SerializedName("levels") val levels: List<CourseLevelConfig>,
) : Parcelable
