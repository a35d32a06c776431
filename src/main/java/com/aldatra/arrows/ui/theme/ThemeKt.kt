/*
 * Wraps composable content in a MaterialTheme whose fonts depend on the app language and whose
 * colours come from resources. It reads the current AppLanguage, picks the Cyrillic or Latin
 * family from FontKt, and rebuilds the default Material 3 Typography with that family on all
 * fifteen styles. It then builds a dark or light colour scheme from the system setting and passes
 * both to MaterialTheme, recomputing everything whenever this function recomposes.
 */
package com.aldatra.arrows.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import com.aldatra.arrows.R
import de.dralelia.brainstorm.ui.settings.language.model.AppLanguage

@Composable
internal fun arrowsTheme(content: @Composable () -> Unit) {
    // The font choice below depends on this value alone.
    val activeLanguage = AppLanguage.entries.firstOrNull { it.languageId == LocalConfiguration.current.locales[0].language }
    // Russian and Ukrainian get Open Sans, and every other language value falls to the else branch
    // and gets Roboto.
    val fontFamily = when (activeLanguage) {
        AppLanguage.RUSSIAN,
        AppLanguage.UKRAINIAN -> cyrillicFontFamily

        else -> latinFontFamily
    }

    // Starts from the default Material 3 sizes and weights and replaces only the family, so every
    // style keeps its default metrics; a style left out of this constructor would fall back to the
    // default family.
    val typography = Typography().let { type ->
        Typography(
            displayLarge = type.displayLarge.withFontFamily(fontFamily),
            displayMedium = type.displayMedium.withFontFamily(fontFamily),
            displaySmall = type.displaySmall.withFontFamily(fontFamily),
            headlineLarge = type.headlineLarge.withFontFamily(fontFamily),
            headlineMedium = type.headlineMedium.withFontFamily(fontFamily),
            headlineSmall = type.headlineSmall.withFontFamily(fontFamily),
            titleLarge = type.titleLarge.withFontFamily(fontFamily),
            titleMedium = type.titleMedium.withFontFamily(fontFamily),
            titleSmall = type.titleSmall.withFontFamily(fontFamily),
            bodyLarge = type.bodyLarge.withFontFamily(fontFamily),
            bodyMedium = type.bodyMedium.withFontFamily(fontFamily),
            bodySmall = type.bodySmall.withFontFamily(fontFamily),
            labelLarge = type.labelLarge.withFontFamily(fontFamily),
            labelMedium = type.labelMedium.withFontFamily(fontFamily),
            labelSmall = type.labelSmall.withFontFamily(fontFamily)
        )
    }

    // Both branches pass the same colour resources, so light and dark differ only in the base
    // scheme's unlisted roles and in any resource values that resolve differently at night.
    val colorScheme = if (isSystemInDarkTheme()) {
        // onSecondary reuses on_primary, and surface and onSurface reuse the background pair, so
        // surfaces look the same as the background.
        darkColorScheme(
            primary = colorResource(id = R.color.primary),
            onPrimary = colorResource(id = R.color.on_primary),
            secondary = colorResource(id = R.color.secondary),
            onSecondary = colorResource(id = R.color.on_primary),
            background = colorResource(id = R.color.background),
            onBackground = colorResource(id = R.color.on_background),
            surface = colorResource(id = R.color.background),
            onSurface = colorResource(id = R.color.on_background),
        )
    } else {
        lightColorScheme(
            primary = colorResource(id = R.color.primary),
            onPrimary = colorResource(id = R.color.on_primary),
            secondary = colorResource(id = R.color.secondary),
            onSecondary = colorResource(id = R.color.on_primary),
            background = colorResource(id = R.color.background),
            onBackground = colorResource(id = R.color.on_background),
            surface = colorResource(id = R.color.background),
            onSurface = colorResource(id = R.color.on_background),
        )
    }

    // Content reads these values through MaterialTheme.typography and MaterialTheme.colorScheme.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content
    )
}
