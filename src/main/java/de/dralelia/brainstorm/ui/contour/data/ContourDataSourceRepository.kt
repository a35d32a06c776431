/*
 * Keeps the contour game's progress (the zero-based stage reached) in shared preferences.
 */
package de.dralelia.brainstorm.ui.contour.data

import android.app.Application
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContourDataSourceRepository(application: Application) {

    private val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var stage: Int
        get() = prefs.getInt(KEY_STAGE, 0)
        set(value) {
            prefs.edit().putInt(KEY_STAGE, value).apply()
        }

    suspend fun resetProgress() = withContext(Dispatchers.IO) {
        prefs.edit().remove(KEY_STAGE).commit()
    }

    companion object {
        private const val PREFS_NAME = "contour"
        private const val KEY_STAGE = "stage"
    }
}
