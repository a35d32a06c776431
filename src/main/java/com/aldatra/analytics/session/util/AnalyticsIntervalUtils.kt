/*
 * Declares a class with no members, state or behavior.
 */
package com.aldatra.analytics.session.util

class AnalyticsIntervalUtils {

}
