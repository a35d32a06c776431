/*
 * Defines four sock-to-sock difficulty modes, each with a fixed time, level cap and score. A
 * remote config can override the time and score per mode. Each getter reads ConfigRepository on
 * every access and falls back to the built-in default when the config or field is null.
 */
package de.dralelia.brainstorm.ui.sock_to_sock

import android.text.format.DateUtils
import de.dralelia.brainstorm.helpers.ConfigRepository

enum class SockToSockMode(val id: Int, private val defaultTime: Long, val maxLevel: Int, private val defaultScore: Int) {
    BEGINNER(1, 60000L, 10, 10),
    EASY(2, 120000L, 20, 20),
    MEDIUM(3, 120000L, 25, 25),
    HARD(4, 120000L, 30, 30);

    /**
     * Converts the configured seconds to milliseconds: timeSeconds 90 gives 90 × 1000 = 90000.
     * With no value, BEGINNER falls back to 60000 and the others to 120000.
     */
    val timeMillis: Long
        get() {
            val sockToSockConfig = ConfigRepository.getSockToSockModeConfig()
            val params = when (this) {
                BEGINNER -> sockToSockConfig?.beginner
                EASY -> sockToSockConfig?.easy
                MEDIUM -> sockToSockConfig?.medium
                HARD -> sockToSockConfig?.hard
            }
            return params?.timeSeconds?.toLong()?.times(DateUtils.SECOND_IN_MILLIS)
                ?: defaultTime
        }

    /**
     * Uses the configured score when present, otherwise the mode's default, for example 25 for
     * MEDIUM.
     */
    val score: Int
        get() {
            val sockToSockConfig = ConfigRepository.getSockToSockModeConfig()
            val params = when (this) {
                BEGINNER -> sockToSockConfig?.beginner
                EASY -> sockToSockConfig?.easy
                MEDIUM -> sockToSockConfig?.medium
                HARD -> sockToSockConfig?.hard
            }
            return params?.score ?: defaultScore
        }

    companion object {
        const val COMPLEX_LEVEL_THRESHOLD = 20
        const val DEFAULT_BOOSTER_TIME_SECONDS = 15
    }
}
