/*
 * Holds process-wide Math Sprint settings and services in one singleton. Each lateinit service
 * must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.aldatra.mathsprint

import com.aldatra.mathsprint.config.MathSprintConfig
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl
import de.dralelia.brainstorm.ui.math_sprint.MathSprintAdsDelegateImpl
import de.dralelia.brainstorm.ui.math_sprint.MathSprintExpressionSource

object MathSprint {
    lateinit var analytics: AnalyticsImpl
    lateinit var expressionSource: MathSprintExpressionSource
    lateinit var config: MathSprintConfig
    lateinit var adsDelegate: MathSprintAdsDelegateImpl

    /**
     * This is a plain flag that is not derived from the lateinit fields, so it changes only when a
     * caller sets it.
     */
    var isInitialized: Boolean = false

    var initialLives: Int = 2
    var speedMultiplier: Float = 1f
    var initialTimeSeconds: Int = 30
}
