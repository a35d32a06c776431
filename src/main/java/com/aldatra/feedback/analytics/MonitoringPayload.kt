/*
 * Empty payload type with no members or behavior.
 */
package com.aldatra.feedback.analytics

class MonitoringPayload
