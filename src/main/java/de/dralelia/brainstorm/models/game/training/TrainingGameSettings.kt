/*
 * Stores one on/off flag per ComplicationType for training through PrefsHelper, each under its own
 * key. The getter and the setter use the same four keys, so a value written by
 * setComplicationEnabled is what isComplicationEnabled reads back. When no value has been stored
 * yet, plus and minus count as enabled and multiplication and division as disabled.
 */
package de.dralelia.brainstorm.models.game.training

import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.game.Complication.ComplicationType

object TrainingGameSettings {

    private const val KEY_CHECKBOX_COMPLICATION_PLUS = "de.dralelia.brainstorm.complication.game.plus"
    private const val KEY_CHECKBOX_COMPLICATION_MINUS = "de.dralelia.brainstorm.complication.game.minus"
    private const val KEY_CHECKBOX_COMPLICATION_MULTIPLICATION = "de.dralelia.brainstorm.complication.game.multiplication"
    private const val KEY_CHECKBOX_COMPLICATION_DIVISION = "de.dralelia.brainstorm.complication.game.division"

    /**
     * Null or any type other than the four listed returns false without reading preferences.
     */
    fun isComplicationEnabled(type: ComplicationType?): Boolean {
        return when (type) {
            ComplicationType.PLUS -> PrefsHelper.getBoolean(KEY_CHECKBOX_COMPLICATION_PLUS, true)
            ComplicationType.MINUS -> PrefsHelper.getBoolean(KEY_CHECKBOX_COMPLICATION_MINUS, true)
            ComplicationType.MULTIPLICATION -> PrefsHelper.getBoolean(KEY_CHECKBOX_COMPLICATION_MULTIPLICATION, false)
            ComplicationType.DIVISION -> PrefsHelper.getBoolean(KEY_CHECKBOX_COMPLICATION_DIVISION, false)
            else -> false
        }
    }

    /**
     * Types other than the four listed fall to the empty branch and nothing is stored.
     */
    fun setComplicationEnabled(type: ComplicationType, enabled: Boolean) {
        when (type) {
            ComplicationType.PLUS -> PrefsHelper.putBoolean(KEY_CHECKBOX_COMPLICATION_PLUS, enabled)
            ComplicationType.MINUS -> PrefsHelper.putBoolean(KEY_CHECKBOX_COMPLICATION_MINUS, enabled)
            ComplicationType.MULTIPLICATION -> PrefsHelper.putBoolean(KEY_CHECKBOX_COMPLICATION_MULTIPLICATION, enabled)
            ComplicationType.DIVISION -> PrefsHelper.putBoolean(KEY_CHECKBOX_COMPLICATION_DIVISION, enabled)
            else -> {}
        }
    }
}
