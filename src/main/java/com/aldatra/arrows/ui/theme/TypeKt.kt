/*
 * Derives the app's custom text styles from a given Typography by copying bodyLarge or titleLarge
 * and overriding size, weight, line height and shadow. Passing the theme's typography in keeps the
 * family that arrowsTheme set, because copy changes only the listed attributes. withFontFamily is
 * the helper arrowsTheme uses to swap the family on each default style.
 */
package com.aldatra.arrows.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

/**
 * Line height equals the font size and is trimmed at both ends, so the line box is as tall as the
 * text; for example, 16.sp text takes up 16.sp.
 */
internal fun mainTextStyle(originTypography: Typography): TextStyle = originTypography.bodyLarge.copy(
    fontSize = 16.sp,
    fontWeight = FontWeight.ExtraBold,
    lineHeight = 16.sp,
    platformStyle = PlatformTextStyle(),
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    ),
)

/**
 * The shadow is black with alpha 0x40, about a quarter of full opacity, moved one pixel down with
 * a one-pixel blur.
 */
internal fun accentTextStyle(originTypography: Typography): TextStyle = originTypography.bodyLarge.copy(
    fontSize = 18.sp,
    fontWeight = FontWeight.Bold,
    shadow = Shadow(
        color = Color(0x40000000),
        offset = Offset(0f, 1f),
        blurRadius = 1f
    ),
    lineHeight = 18.sp,
    platformStyle = PlatformTextStyle(),
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    ),
)

/**
 * lineHeight is not overridden, so titleLarge's default line height stays while the size grows to
 * 28.sp.
 */
internal fun largeTitleStyle(originTypography: Typography): TextStyle = originTypography.titleLarge.copy(
    fontSize = 28.sp,
    fontWeight = FontWeight.Black,
    shadow = Shadow(
        color = Color(0x40000000),
        offset = Offset(0f, 2f),
        blurRadius = 2f
    ),
    platformStyle = PlatformTextStyle(),
)

/**
 * A 23.sp line height over 19.sp text leaves 4.sp of spacing per line, which is trimmed above the
 * first line and below the last.
 */
internal fun subtitleStyle(originTypography: Typography): TextStyle = originTypography.bodyLarge.copy(
    fontSize = 19.sp,
    fontWeight = FontWeight.SemiBold,
    lineHeight = 23.sp,
    platformStyle = PlatformTextStyle(),
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.Both
    )
)

internal fun TextStyle.withFontFamily(fontFamilyResources: FontFamily): TextStyle {
    // copy keeps every other attribute of the receiver and replaces only the family.
    return this.copy(
        fontFamily = fontFamilyResources,
    )
}
