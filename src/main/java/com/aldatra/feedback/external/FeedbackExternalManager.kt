/*
 * Process-wide holder for the analytics implementation, null until something assigns it.
 */
package com.aldatra.feedback.external

import de.dralelia.brainstorm.analytics.base.AnalyticsImpl

internal object FeedbackExternalManager {
  var analytics: AnalyticsImpl? = null
}
