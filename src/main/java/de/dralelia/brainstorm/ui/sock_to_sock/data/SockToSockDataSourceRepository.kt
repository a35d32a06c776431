/*
 * Keeps the sock-to-sock progress (the zero-based level reached) in shared preferences; reset
 * starts the game over from the first level.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.data

import android.app.Application
import android.content.Context

class SockToSockDataSourceRepository(application: Application) {

    private val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var level: Int
        get() = prefs.getInt(KEY_LEVEL, 0)
        set(value) {
            prefs.edit().putInt(KEY_LEVEL, value).apply()
        }

    fun reset() {
        prefs.edit().remove(KEY_LEVEL).apply()
    }

    companion object {
        private const val PREFS_NAME = "sock_to_sock"
        private const val KEY_LEVEL = "level"
    }
}
