/*
 * Theme choices; only DARK counts as dark, not SYSTEM_DEFAULT.
 */
package de.dralelia.brainstorm.util

enum class ThemeStyle {

    LIGHT,
    DARK,
    SYSTEM_DEFAULT;

    fun isDarkStyle() = this == DARK
}
