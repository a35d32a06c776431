/*
 * Defines the two font families the theme chooses between: one with nine bundled Roboto weights
 * from Thin to Black, and one with five Open Sans weights from Normal to ExtraBold. arrowsTheme
 * picks one by the active language and applies it to every Typography style through
 * withFontFamily.
 */
package com.aldatra.arrows.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.aldatra.arrows.R

/**
 * Each Font pairs one bundled resource with one weight, so Compose draws a style with the file
 * whose weight matches it.
 */
@Suppress("DEPRECATION")
internal val latinFontFamily = FontFamily(
    listOf(
        Font(R.font.roboto_thin, weight = FontWeight.Thin),
        Font(R.font.roboto_extralight, weight = FontWeight.ExtraLight),
        Font(R.font.roboto_light, weight = FontWeight.Light),
        Font(R.font.roboto_regular, weight = FontWeight.Normal),
        Font(R.font.roboto_medium, weight = FontWeight.Medium),
        Font(R.font.roboto_semibold, weight = FontWeight.SemiBold),
        Font(R.font.roboto_bold, weight = FontWeight.Bold),
        Font(R.font.roboto_extrabold, weight = FontWeight.ExtraBold),
        Font(R.font.roboto_black, weight = FontWeight.Black),
    )
)

/**
 * There is no file for Thin, ExtraLight, Light or Black, so Compose's font matching resolves
 * styles with those weights to one of these five.
 */
@Suppress("DEPRECATION")
internal val cyrillicFontFamily = FontFamily(
    listOf(
        Font(R.font.open_sans_regular, weight = FontWeight.Normal),
        Font(R.font.open_sans_medium, weight = FontWeight.Medium),
        Font(R.font.open_sans_semibold, weight = FontWeight.SemiBold),
        Font(R.font.open_sans_bold, weight = FontWeight.Bold),
        Font(R.font.open_sans_extrabold, weight = FontWeight.ExtraBold),
    )
)
