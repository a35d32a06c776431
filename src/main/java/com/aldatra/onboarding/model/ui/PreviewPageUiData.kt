/*
 * One preview page as the pager shows it: title, picture and the label of the button that leads on
 * from it. Parcelable, so it travels to the page fragment in its arguments.
 */
package com.aldatra.onboarding.model.ui

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewPageUiData(
    val id: Int,
    @StringRes val titleResId: Int,
    @DrawableRes val drawableResId: Int,
    @StringRes val nextTextRes: Int
) : Parcelable
