/*
 * Builds the per-level string payload of game name, 1-based level number and tracking name.
 */
package de.dralelia.brainstorm.analytics.monitoring

import de.dralelia.brainstorm.ui.brainover.JsGame
import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel
import java.util.Locale

object MonitoringPayload {

    fun buildPayload(jsGame: JsGame, level: GameLevel): Map<String, String> {
        // Locale.ROOT keeps lowercasing independent of the device locale, so for example
        // BRAIN_OVER always becomes brain_over.
        val gameName = jsGame.name.lowercase(Locale.ROOT)
        return mapOf(
            "game" to gameName,
            "level" to (level.levelIndex + 1).toString(),
            "levelTrackingName" to level.trackingLevelName
        )
    }
}
