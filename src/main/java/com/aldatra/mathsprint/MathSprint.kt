/*
 * Holds process-wide Math Sprint settings and services in one singleton. The app assigns the
 * services before it opens the game; each stays null until then, and the host activity finishes at
 * once without an expression source or a config.
 */
package com.aldatra.mathsprint

import com.aldatra.mathsprint.config.MathSprintConfig
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl
import de.dralelia.brainstorm.ui.math_sprint.MathSprintAdsDelegateImpl
import de.dralelia.brainstorm.ui.math_sprint.MathSprintExpressionSource

object MathSprint {
    var analytics: AnalyticsImpl? = null
    var expressionSource: MathSprintExpressionSource? = null
    var config: MathSprintConfig? = null
    var adsDelegate: MathSprintAdsDelegateImpl? = null

    /**
     * This is a plain flag that is not derived from the lateinit fields, so it changes only when a
     * caller sets it.
     */
    var isInitialized: Boolean = false

    var initialLives: Int = 2
    var speedMultiplier: Float = 1f
    var initialTimeSeconds: Int = 30
}
