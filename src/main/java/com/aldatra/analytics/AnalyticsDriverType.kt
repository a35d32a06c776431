/*
 * Closed set of singleton tags, one for each analytics backend a driver serves.
 */
package com.aldatra.analytics

sealed class AnalyticsDriverType {
    object FirebaseDriver : AnalyticsDriverType()
    object AmplitudeDriver : AnalyticsDriverType()

    object FacebookDriver : AnalyticsDriverType()

    object LoggingDriver : AnalyticsDriverType()
}
