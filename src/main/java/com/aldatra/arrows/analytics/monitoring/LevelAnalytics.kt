/*
 * Tracks levels 1 to 15, then 20, 30, 50, and every multiple of 50 above 50.
 */
package com.aldatra.arrows.analytics.monitoring

object LevelAnalytics {

    private val specialLevels = setOf(20, 30, 50)

    fun isTrackedLevel(level: Int): Boolean =
        level in 1..15 || level in specialLevels || (level > 50 && level % 50 == 0)
}
