/*
 * Holds one shared Gson instance, created on first access.
 */
package de.dralelia.brainstorm.ui.math_crossword.data

import com.google.gson.Gson

object MathCrosswordLevelLoader {

    @JvmField
    val gson: Lazy<Gson> = lazy { Gson() }
}
