package com.aldatra.arena.external

import com.aldatra.arena.ArenaGlobalResultsImpl
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl
import javax.inject.Singleton

@Singleton
class ArenaExternalManager {
    /**
     * Set by the host activity while it lives and cleared again when it is destroyed.
     */
    var analytics: AnalyticsImpl? = null
    var globalResults: ArenaGlobalResultsImpl? = null
}
