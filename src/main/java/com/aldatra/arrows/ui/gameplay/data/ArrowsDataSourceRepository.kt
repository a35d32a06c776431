/*
 * Keeps the arrows game's stored values - coin balance, last review time and the sound, music and
 * vibration settings - in the game's shared preferences and offers the coins and settings as
 * flows that emit the stored value and every later change.
 */
package com.aldatra.arrows.ui.gameplay.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@Singleton
class ArrowsDataSourceRepository @Inject constructor(application: Application) {

    private val prefs = application.getSharedPreferences("arrows_data_source", Context.MODE_PRIVATE)

    val isSoundsEnabled: Flow<Boolean> = observe { it.getBoolean(KEY_SOUNDS, true) }
    val isVibrationEnabled: Flow<Boolean> = observe { it.getBoolean(KEY_VIBRATION, true) }
    val isMusicEnabled: Flow<Boolean> = observe { it.getBoolean(KEY_MUSIC, true) }

    suspend fun setSoundsEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_SOUNDS, enabled).apply()

    suspend fun setVibrationEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_VIBRATION, enabled).apply()

    suspend fun setMusicEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_MUSIC, enabled).apply()

    suspend fun getCoins(): Int = prefs.getInt(KEY_COINS, 0)

    fun observeCoins(): Flow<Int> = observe { it.getInt(KEY_COINS, 0) }

    suspend fun addCoins(coins: Int) {
        prefs.edit().putInt(KEY_COINS, getCoins() + coins).apply()
    }

    suspend fun getLastReviewTime(): Long = prefs.getLong(KEY_REVIEW_TIME, 0L)

    suspend fun setReviewTime(time: Long) {
        prefs.edit().putLong(KEY_REVIEW_TIME, time).apply()
    }

    /**
     * Emits the current value at once and again after every change of the preferences.
     */
    private fun <T> observe(read: (SharedPreferences) -> T): Flow<T> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { p, _ -> trySend(read(p)) }
        trySend(read(prefs))
        prefs.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    companion object {
        private const val KEY_COINS = "coins"
        private const val KEY_REVIEW_TIME = "last_review_time"
        private const val KEY_SOUNDS = "sounds_enabled"
        private const val KEY_VIBRATION = "vibration_enabled"
        private const val KEY_MUSIC = "music_enabled"
    }
}
