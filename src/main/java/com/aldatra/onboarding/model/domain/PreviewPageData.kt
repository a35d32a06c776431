/*
 * Holds a preview page's title, image and button text resources, and its Byte id spans -128 to
 * 127.
 */
package com.aldatra.onboarding.model.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PreviewPageData(
    val id: Byte,
    @StringRes val titleResId: Int,
    @DrawableRes val drawableResId: Int,
    @StringRes val buttonTextResId: Int
)
