/*
 * Lists the age ranges onboarding offers, each pairing a string id with a string resource for its
 * label.
 */
package com.aldatra.onboarding.model.domain

import androidx.annotation.StringRes

/**
 * Entry order sets each ordinal and the order of values(), youngest range first.
 */
enum class AgeData(val id: String, @StringRes val titleResId: Int) {
    AGE_UNDER_13(
        id = "under_13",
        titleResId = 2132018457
    ),
    AGE_13_17(
        id = "13_17",
        titleResId = 2132017187
    ),
    AGE_18_24(
        id = "18_24",
        titleResId = 2132017188
    ),
    AGE_25_35(
        id = "25_35",
        titleResId = 2132017189
    ),
    AGE_OVER_35(
        id = "over_35",
        titleResId = 2132018456
    );

    companion object
}
