package com.aldatra.arena.base

import com.aldatra.arena.analytics.MonitoringScreen

/**
 * Names the screen that BaseArenaFragment tracks on each resume.
 */
interface ArenaScreenAnalytics {
    fun getCurrentScreen(): MonitoringScreen
}
