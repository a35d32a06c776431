package com.aldatra.arena.external

import com.aldatra.arena.ArenaGlobalResultsImpl
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl
import javax.inject.Singleton

@Singleton
class ArenaExternalManager {
    /**
     * Both must be assigned before first read, or Kotlin throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: AnalyticsImpl
    lateinit var globalResults: ArenaGlobalResultsImpl
}
