/*
 * Stores the levels config string in mutable preferences under a key tied to the repository's
 * current game.
 */
package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

private fun MutablePreferences.updateLevelsConfig(
    repository: DataSourceRepository,
    levelsConfigSrt: String
) {
    // The key is pathSuffix plus "levels_config", so games with different suffixes keep separate
    // configs.
    this[stringPreferencesKey(repository.jsGame.pathSuffix + "levels_config")] =
        levelsConfigSrt
}
