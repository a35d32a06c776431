/*
 * Stores a count and a progress value for each of two booster kinds in SharedPreferences, mapping
 * each kind to a fixed key per value. Every method goes through the prefs field, so prefs must be
 * assigned before the first call. Keys that were never written read as false or 0. Setters use the
 * androidx edit extension, which applies the change asynchronously by default.
 */
package com.dralelia.numbergame.data

import android.content.SharedPreferences

import androidx.core.content.edit

import com.aldatra.core.view.booster.BoosterViewType

object BoosterRepository {
    /**
     * Stays unset until it is assigned from outside; any method called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences

    /**
     * Only reads availability; nothing in this object writes either availability key, so both read
     * false unless they are set elsewhere through the same preferences.
     */
    fun isAvailable(boosterType: BoosterViewType): Boolean = when (boosterType) {
        BoosterViewType.Back -> prefs.getBoolean("2048_booster_available", false)
        BoosterViewType.Clean -> prefs.getBoolean("2048_booster_clean_available", false)
    }

    /**
     * Count and progress use separate keys for each kind, so setCount(3, Back) leaves
     * getProgress(Back) and both Clean values unchanged.
     */
    fun getCount(boosterType: BoosterViewType): Int = when (boosterType) {
        BoosterViewType.Back -> prefs.getInt("2048_booster_moves", 0)
        BoosterViewType.Clean -> prefs.getInt("2048_booster_clean_count", 0)
    }

    fun setCount(count: Int, boosterType: BoosterViewType) {
        when (boosterType) {
            BoosterViewType.Back -> prefs.edit { putInt("2048_booster_moves", count) }
            BoosterViewType.Clean -> prefs.edit { putInt("2048_booster_clean_count", count) }
        }
    }

    fun getProgress(boosterType: BoosterViewType): Int = when (boosterType) {
        BoosterViewType.Back -> prefs.getInt("2048_booster_progress", 0)
        BoosterViewType.Clean -> prefs.getInt("2048_booster_clean_progress", 0)
    }

    fun setProgress(progress: Int, boosterType: BoosterViewType) {
        when (boosterType) {
            BoosterViewType.Back -> prefs.edit { putInt("2048_booster_progress", progress) }
            BoosterViewType.Clean -> prefs.edit { putInt("2048_booster_clean_progress", progress) }
        }
    }
}
