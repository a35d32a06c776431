/*
 * Stores a daily-reward streak length and the last claim time in a Preferences DataStore, exposing
 * each as a Flow. Both flows read the same data through the same error handler and fall back to
 * defaults for unset keys. Each setter writes one key in its own edit transaction.
 */
package com.aldatra.core.dailyreward.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import com.aldatra.utils.extensions.emitEmptyOnIoError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class DailyRewardRepository(private val dataStore: DataStore<Preferences>) {

  /**
   * An unset streak reads as 1, not 0.
   */
  val daysInRow: Flow<Int> = dataStore.data
    .catch { emitEmptyOnIoError(it) }
    .map { it[PreferencesKeys.daysInRow] ?: 1 }

  /**
   * Reads 0L until setLastClaimTimestamp first writes a value.
   */
  val lastClaimTimestamp: Flow<Long> = dataStore.data
    .catch { emitEmptyOnIoError(it) }
    .map { it[PreferencesKeys.lastClaimTimestamp] ?: 0L }

  suspend fun setDaysInRow(days: Int) {
    dataStore.edit { it[PreferencesKeys.daysInRow] = days }
  }

  suspend fun setLastClaimTimestamp(timestamp: Long) {
    dataStore.edit { it[PreferencesKeys.lastClaimTimestamp] = timestamp }
  }

  companion object

  private object PreferencesKeys {
    val lastClaimTimestamp: Preferences.Key<Long> = longPreferencesKey("last_claim_timestamp")
    val daysInRow: Preferences.Key<Int> = intPreferencesKey("days_in_row")
  }
}
