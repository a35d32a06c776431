/*
 * Persists the player's hint count in a private SharedPreferences file. On the first read, the
 * count is seeded from a remote-config default. getInstance gives one shared instance for the
 * process.
 */
package de.dralelia.brainstorm.abstracts.gameplay

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import de.dralelia.brainstorm.helpers.ConfigRepository

class MathHintsRepository private constructor(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("MATH_HINTS", Context.MODE_PRIVATE)

    companion object {
        @Volatile
        private var instance: MathHintsRepository? = null

        fun getInstance(context: Context): MathHintsRepository {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check inside synchronized stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: MathHintsRepository(context).also { instance = it }
            }
        }
    }
    fun getUserHints(): Int {
        var hints = preferences.getInt("math_user_hints", -1)
        if (hints == -1) {
            // Falls back to the remote default when no count is stored yet
            hints = ConfigRepository.remoteConfigManager.getValue<Long>("default_math_hints_count").toInt()
        }
        // Even a value just read is written back, so after the first call the remote default is
        // stored and later reads skip the lookup.
        preferences.edit {
            putInt("math_user_hints", hints)
        }
        return hints
    }

    fun addUserHints(amount: Int) {
        // Example: with 2 stored hints, userHintsUse stores 1. The first add starts from the
        // remote default.
        val hints = getUserHints() + amount
        preferences.edit {
            putInt("math_user_hints", hints)
        }
    }

    fun userHintsUse() {
        addUserHints(-1)
    }
}
