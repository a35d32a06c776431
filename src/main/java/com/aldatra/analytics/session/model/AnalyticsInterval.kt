/*
 * Pairs a Long interval with a prefix string as a data class, so instances compare by value.
 */
package com.aldatra.analytics.session.model

data class AnalyticsInterval( val interval: Long, val analyticsPrefix: String)
