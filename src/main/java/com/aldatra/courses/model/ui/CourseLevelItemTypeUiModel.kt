/*
 * Defines the closed set of item kinds a course level screen can show: a nullable image, three
 * single-string text styles, and five composite layouts that pair text with a main drawable and an
 * optional example drawable. Being sealed, it lets a `when` over items be exhaustive.
 */
package com.aldatra.courses.model.ui

import androidx.annotation.DrawableRes

sealed class CourseLevelItemTypeUiModel {
    data class Image(val imageResId: Int?) : CourseLevelItemTypeUiModel()
    data class PrimaryText(val text: String) : CourseLevelItemTypeUiModel()
    data class PrimaryTextCentered(val text: String) : CourseLevelItemTypeUiModel()
    data class SecondaryText(val text: String) : CourseLevelItemTypeUiModel()
    /**
     * Callers must pass text and exampleImageResId; mainImageResId falls back to a fixed ID, the
     * same default as ComplexViewImageLeftTextRight.
     */
    data class ComplexViewImageLeftTextTop(
        val text: String,
        @DrawableRes
        val mainImageResId: Int = 2131231078,
        @DrawableRes
        val exampleImageResId: Int?
    ) : CourseLevelItemTypeUiModel()

    data class ComplexViewImageRightTextTop(
        val text: String,
        @DrawableRes
        val mainImageResId: Int = 2131231082,
        @DrawableRes
        val exampleImageResId: Int?
    ) : CourseLevelItemTypeUiModel()

    data class ComplexViewImageLeftTextDown(
        val text: String,
        @DrawableRes
        val mainImageResId: Int = 2131231074,
        @DrawableRes
        val exampleImageResId: Int?
    ) : CourseLevelItemTypeUiModel()

    data class ComplexViewImageLeftTextRight(
        val text: String,
        @DrawableRes
        val mainImageResId: Int = 2131231078,
        @DrawableRes
        val exampleImageResId: Int?
    ) : CourseLevelItemTypeUiModel()

    data class ComplexViewImageRightTextLeft(
        val text: String,
        @DrawableRes
        val mainImageResId: Int = 2131231080,
        @DrawableRes
        val exampleImageResId: Int?
    ) : CourseLevelItemTypeUiModel()
}
