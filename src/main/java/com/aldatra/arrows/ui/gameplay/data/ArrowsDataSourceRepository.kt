/*
 * Keeps the arrows game's stored values - coin balance, booster counts, booster tutorials seen, last
 * review time and the sound, music and vibration settings - in the game's shared preferences and offers the coins and settings as
 * flows that emit the stored value and every later change.
 */
package com.aldatra.arrows.ui.gameplay.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.aldatra.arrows.ui.gameplay.BoosterTutorialType
import com.aldatra.arrows.ui.gameplay.BoosterType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Singleton-scoped, so its component hands out one instance, and every value it keeps lives in the
 * one preferences file opened below.
 */
@Singleton
class ArrowsDataSourceRepository @Inject constructor(application: Application) {

    /**
     * Private preferences file; every key in the companion is stored here.
     */
    private val prefs = application.getSharedPreferences("arrows_data_source", Context.MODE_PRIVATE)

    /**
     * Sounds, vibration and music read as on until set; each flow is cold, so every collector runs
     * its own listener.
     */
    val isSoundsEnabled: Flow<Boolean> = observe { it.getBoolean(KEY_SOUNDS, true) }
    val isVibrationEnabled: Flow<Boolean> = observe { it.getBoolean(KEY_VIBRATION, true) }
    val isMusicEnabled: Flow<Boolean> = observe { it.getBoolean(KEY_MUSIC, true) }

    /**
     * apply updates memory at once and writes to disk in the background, so this returns without
     * waiting, though it is marked suspend.
     */
    suspend fun setSoundsEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_SOUNDS, enabled).apply()

    suspend fun setVibrationEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_VIBRATION, enabled).apply()

    suspend fun setMusicEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_MUSIC, enabled).apply()

    suspend fun getCoins(): Int = prefs.getInt(KEY_COINS, 0)

    fun observeCoins(): Flow<Int> = observe { it.getInt(KEY_COINS, 0) }

    /**
     * The new balance is the stored one plus coins: 40 stored and 10 added stores 50, and a
     * negative argument lowers it.
     */
    suspend fun addCoins(coins: Int) {
        prefs.edit().putInt(KEY_COINS, getCoins() + coins).apply()
    }

    /**
     * The key is the prefix plus the enum name, as in booster_count_HINT; an unset count reads as
     * 0.
     */
    fun getBoosterCount(type: BoosterType): Int = prefs.getInt(KEY_BOOSTER + type.name, 0)

    fun setBoosterCount(type: BoosterType, count: Int) = prefs.edit().putInt(KEY_BOOSTER + type.name, count).apply()

    /**
     * Same scheme with its own prefix; unset reads as not shown, and nothing in this class sets it
     * back to false.
     */
    fun isBoosterTutorialShown(type: BoosterTutorialType): Boolean = prefs.getBoolean(KEY_TUTORIAL + type.name, false)

    fun setBoosterTutorialShown(type: BoosterTutorialType) = prefs.edit().putBoolean(KEY_TUTORIAL + type.name, true).apply()

    /**
     * 0 means no review time has been stored.
     */
    suspend fun getLastReviewTime(): Long = prefs.getLong(KEY_REVIEW_TIME, 0L)

    suspend fun setReviewTime(time: Long) {
        prefs.edit().putLong(KEY_REVIEW_TIME, time).apply()
    }

    /**
     * Emits the current value at once and again after every change of the preferences.
     */
    private fun <T> observe(read: (SharedPreferences) -> T): Flow<T> = callbackFlow {
        // The listener fires on a change to any key, so the flow re-reads and emits its value even
        // when some other key changed; trySend drops a value rather than suspending when the
        // buffer is full.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { p, _ -> trySend(read(p)) }
        // The current value goes out before the listener is registered, so a collector gets it
        // without waiting for a change.
        trySend(read(prefs))
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // Unregisters when collection stops, so the listener does not outlive its collector.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    companion object {
        private const val KEY_COINS = "coins"
        private const val KEY_REVIEW_TIME = "last_review_time"
        private const val KEY_SOUNDS = "sounds_enabled"
        private const val KEY_VIBRATION = "vibration_enabled"
        private const val KEY_MUSIC = "music_enabled"
        private const val KEY_BOOSTER = "booster_count_"
        private const val KEY_TUTORIAL = "booster_tutorial_shown_"
    }
}
