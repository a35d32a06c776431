package de.dralelia.brainstorm.ui.brainover.data.datasource

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intKey

// The stored level index only ever moves forward.
private fun MutablePreferences.updateCurrentLevelIndex(
    repository: DataSourceRepository,
    levelIndex: Int
) {
    val currentLevelIndexKey = intKey(repository.jsGame.keyPrefix() + "current_level")
    // An unset index counts as 0, so a first write of 0 is skipped.
    val savedCurrentLevelIndexOr0 = this[currentLevelIndexKey] ?: 0
    // Strictly greater only: equal or lower indices leave the saved value untouched, e.g. saved 5,
    // passing 3 keeps 5.
    if (savedCurrentLevelIndexOr0 < levelIndex) {
        this[currentLevelIndexKey] = levelIndex
    }
}
